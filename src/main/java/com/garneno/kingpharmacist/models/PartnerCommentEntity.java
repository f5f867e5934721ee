package com.garneno.kingpharmacist.models;

import java.io.Serializable;

public class PartnerCommentEntity implements Serializable {

    /**
     * orgName : null
     * titleName : null
     * partnerId : 1.544937815200849E18
     * commentMsg : 测试可以，公共区域最赞
     * deptName : null
     * commentStar : 5
     * commentTime : 1551237158000
     */

    public String orgName;
    public String titleName;
    /**
     * partnerId is text. The sample's exponent form, 1.544937815200849E18, shows that a double
     * would drop its low digits.
     */
    public String partnerId;
    public String commentMsg;
    public String deptName;
    public String avatar;
    public int commentStar;
    public long commentTime;
    public String fullName;

    public String commentId;//回复ID
}
