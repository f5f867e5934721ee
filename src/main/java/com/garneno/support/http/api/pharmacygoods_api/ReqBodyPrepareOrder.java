/*
 * Builds the body that asks for cart goods to be settled into an order. It carries the pharmacy,
 * goods lines, payment type, coupon, delivery address and a flag about expired activities. It has
 * setters only; unset String and list fields stay null, and int and long fields default to 0.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.CartVO;
import com.garneno.support.http.ReqBodyBase;

import java.util.List;

/**
 * Request body: settle the cart for an order (payment, coupon, address).
 */
public class ReqBodyPrepareOrder extends ReqBodyBase {

    private int paymentType;
    /**
     * An int flag rather than a boolean; its values come from the caller.
     */
    private int ignoreExpiredActivity;
    /**
     * Coupon and address ids are strings, so they can stay null when none is chosen.
     */
    private String couponId;
    private String receiverAddrId;
    private long pharmacyId;
    private List<CartVO.Goods> cartList;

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

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setCartList(List<CartVO.Goods> cartList) {
        this.cartList = cartList;
    }
}
