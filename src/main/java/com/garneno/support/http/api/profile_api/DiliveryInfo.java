/*
 * Serializable holder for one delivery record: a goods image path, a goods count, the name and
 * phone of the delivery person, a delivery time and an order id. It is all plain strings with no
 * parsing or checks, so format rules depend on whoever fills and reads it.
 * OrderStatusCountModel.OrderStatusCountBean holds one of these as its goodsDiliveryInfo.
 */
package com.garneno.support.http.api.profile_api;

import java.io.Serializable;

public class DiliveryInfo implements Serializable {
    private String goodsImagePath;
    /**
     * Kept as text even though it holds a count, so callers must parse it before doing arithmetic.
     */
    private String goodsNumber;
    private String diliverymanName;
    private String diliverymanPhone;
    /**
     * A free string with no imposed format, so any date handling happens in the caller.
     */
    private String deliveryTime;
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
