package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Request body: settle the cart for an order (payment, coupon, address).
 */
public class ReqBodyPrepareOrder extends ReqBodyBase {

    private int paymentType;
    private int ignoreExpiredActivity;
    private String couponId;
    private String receiverAddrId;

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setIgnoreExpiredActivity(int ignoreExpiredActivity) {
        this.ignoreExpiredActivity = ignoreExpiredActivity;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setReceiverAddrId(String receiverAddrId) {
        this.receiverAddrId = receiverAddrId;
    }
}
