package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class WxPreReqVO extends Base {

    private static final long serialVersionUID = 1L;

    private long appid;
    private long partnerId;
    private long prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public long getAppid() {
        return appid;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public long getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(long prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
