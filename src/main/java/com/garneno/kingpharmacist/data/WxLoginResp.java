package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class WxLoginResp extends Base {

    private static final long serialVersionUID = 1L;

    private String access_token;
    private long openid;
    private long unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getOpenid() {
        return openid;
    }

    public void setOpenid(long openid) {
        this.openid = openid;
    }

    public long getUnionid() {
        return unionid;
    }

    public void setUnionid(long unionid) {
        this.unionid = unionid;
    }

}
