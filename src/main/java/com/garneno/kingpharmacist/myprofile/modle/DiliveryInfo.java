/*
 * Serializable holder for one delivery's details: goods image path, goods count, delivery person's
 * name and phone, delivery time and order id. All of these are kept as strings.
 * OrderStatusCountModel's payload carries it as goodsDiliveryInfo, and any field the response
 * omits stays null.
 */
package com.garneno.kingpharmacist.myprofile.modle;

import java.io.Serializable;

public class DiliveryInfo implements Serializable {
    private String goodsImagePath;
    /**
     * A String, not a number, so any arithmetic or comparison needs parsing by the caller first.
     */
    private String goodsNumber;
    private String diliverymanName;
    private String diliverymanPhone;
    /**
     * Stored as raw text; no date parsing or format check happens here.
     */
    private String deliveryTime;
    /**
     * Also a String, so ids are compared with equals rather than as numbers.
     */
    private String orderId;

    public String getGoodsImagePath() {
        return goodsImagePath;
    }

    public void setGoodsImagePath(String goodsImagePath) {
        this.goodsImagePath = goodsImagePath;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getDiliverymanName() {
        return diliverymanName;
    }

    public void setDiliverymanName(String diliverymanName) {
        this.diliverymanName = diliverymanName;
    }

    public String getDiliverymanPhone() {
        return diliverymanPhone;
    }

    public void setDiliverymanPhone(String diliverymanPhone) {
        this.diliverymanPhone = diliverymanPhone;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
