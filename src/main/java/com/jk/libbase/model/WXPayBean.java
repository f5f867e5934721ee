package com.jk.libbase.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's prepared WeChat Pay request (the fields PayReq needs).
 */
public class WXPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
