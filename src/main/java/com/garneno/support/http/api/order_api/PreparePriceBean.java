/*
 * Holds the price breakdown for an order being prepared, filled from the server's JSON. It
 * computes nothing: each getter returns its stored field, and the totals are not derived from the
 * parts. Amounts are floats, so a value like 0.1 is only approximate in binary, and sums of them
 * can show small rounding differences.
 */
package com.garneno.support.http.api.order_api;

import java.io.Serializable;

/**
 * Serializable, so an instance can be passed whole through Java serialization.
 */
public class PreparePriceBean implements Serializable {
    private float allOffersCost;//总的优惠金额
    private float paymentCost;//实付金额
    private float discountCost;
    private float higoCost;
    private float partHigoCost; //部分换购金额
    private boolean canUse; //是否支持积分抵扣
    private float couponCost; //优惠券优惠的金额
    private float total; //商品总价
    private float reduceCost; //折扣优惠的金额（满减）
    private float deliveryPrice; //制品运费
    private float pointCost; //积分立减
    /**
     * An int, unlike the float money fields beside it.
     */
    private int usePoint; //积分可以抵扣商品金额
    private String pointNotice; //积分抵扣提示

    /**
     * This getter and its setter come before the field declaration, which Java allows in any
     * order.
     */
    public float getTotalWithoutShipCost() {
        return totalWithoutShipCost;
    }

    public void setTotalWithoutShipCost(float totalWithoutShipCost) {
        this.totalWithoutShipCost = totalWithoutShipCost;
    }

    /**
     * Stored apart from total, so goods-only and full totals are both kept and neither is
     * calculated from the other.
     */
    private float totalWithoutShipCost;//商品金额

    public float getDiscountCost() {
        return discountCost;
    }

    public void setDiscountCost(float discountCost) {
        this.discountCost = discountCost;
    }

    public float getPaymentCost() {
        return paymentCost;
    }

    public void setPaymentCost(float paymentCost) {
        this.paymentCost = paymentCost;
    }

    public float getPartHigoCost() {
        return partHigoCost;
    }

    public void setPartHigoCost(float partHigoCost) {
        this.partHigoCost = partHigoCost;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public float getCouponCost() {
        return couponCost;
    }

    public void setCouponCost(float couponCost) {
        this.couponCost = couponCost;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getAllOffersCost() {
        return allOffersCost;
    }

    public void setAllOffersCost(float allOffersCost) {
        this.allOffersCost = allOffersCost;
    }

    public float getReduceCost() {
        return reduceCost;
    }

    public void setReduceCost(float reduceCost) {
        this.reduceCost = reduceCost;
    }

    public float getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(float deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public float getPointCost() {
        return pointCost;
    }

    public void setPointCost(float pointCost) {
        this.pointCost = pointCost;
    }

    public int getUsePoint() {
        return usePoint;
    }

    public void setUsePoint(int usePoint) {
        this.usePoint = usePoint;
    }

    public String getPointNotice() {
        return pointNotice;
    }

    public void setPointNotice(String pointNotice) {
        this.pointNotice = pointNotice;
    }

    public float getHigoCost() {
        return higoCost;
    }

    public void setHigoCost(float higoCost) {
        this.higoCost = higoCost;
    }
}
