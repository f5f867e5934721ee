package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * @package com.garneno.kingpharmacist.models
 */
public class OriginalPagerHome implements Serializable {

    /**
     * shareMsg : 对这个问卷量表评分令人惊奇。
     * titleOne : 炙手可热，快来做！
     * paperUserAnswerId : 5fc2ee9eeeabf10001d67c2d
     * paperName : 新量表量表20201129
     * paperId : 1606723678969UC4S6
     * paperNo : Lebiao1001
     */

    public String customerUserName;
    /**
     * customerUserId is the only numeric field here, a long; every other field, ids included, is a
     * string.
     */
    public long customerUserId;
    public String avatar;
    public String shareMsg;
    public String titleOne;
    public String paperUserAnswerId;
    public String paperName;
    public String paperId;
    public String paperNo;

}
