/*
 * Holds three strings from a WeChat login response: access_token, openid and unionid. The field
 * names keep exactly the spelling those response keys use.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class WxLoginResp extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; nothing here checks expiry.
     */
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

}
