/*
 * Holds an order's result fields: captcha, order id, pharmacy name, contact mobile, shipping and
 * total amount, all as text with plain getters and setters.
 */
package com.garneno.kingpharmacist.bean;

import java.util.List;
import java.util.ArrayList;


public class OrderResult extends SerializableI {

    private static final long serialVersionUID = 1L;

    private String captcha;
    private String orderId;
    private String pharmName;
    /**
     * The field and its getter and setter all use the spelling contactMobie.
     */
    private String contactMobie;
    private String shipping;
    /**
     * Amounts are kept as text; nothing here parses or sums them.
     */
    private String totalAmount;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPharmName() {
        return pharmName;
    }

    public void setPharmName(String pharmName) {
        this.pharmName = pharmName;
    }

    public String getContactMobie() {
        return contactMobie;
    }

    public void setContactMobie(String contactMobie) {
        this.contactMobie = contactMobie;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
