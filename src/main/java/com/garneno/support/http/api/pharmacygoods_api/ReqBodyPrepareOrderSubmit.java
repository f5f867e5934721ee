package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Request body: submit the settled order.
 */
public class ReqBodyPrepareOrderSubmit extends ReqBodyBase {

    private String isTax;
    private int ignoreExpiredActivity;
    private long shippingId;
    private String paymentType;
    private String memo;
    private int isHiGou;
    private String mobile;
    private String memberName;
    private String addrId;
    private String memcCode;
    private String consumePoint;
    private String pointMoney;
    private String shipCompany;
    private String idName;
    private String idNumber;

    public void setIsTax(String isTax) {
        this.isTax = isTax;
    }

    public void setIgnoreExpiredActivity(int ignoreExpiredActivity) {
        this.ignoreExpiredActivity = ignoreExpiredActivity;
    }

    public void setShippingId(long shippingId) {
        this.shippingId = shippingId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setIsHiGou(int isHiGou) {
        this.isHiGou = isHiGou;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public void setMemcCode(String memcCode) {
        this.memcCode = memcCode;
    }

    public void setConsumePoint(String consumePoint) {
        this.consumePoint = consumePoint;
    }

    public void setPointMoney(String pointMoney) {
        this.pointMoney = pointMoney;
    }

    public void setShipCompany(String shipCompany) {
        this.shipCompany = shipCompany;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
