/*
 * Bean for one shipping option of a pharmacy: selection state, name, memo, price, requirement,
 * ids, flags and time texts, each with a plain getter and setter.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class DeliveryType extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Selection flag kept on the bean, false until set.
     */
    private boolean checked;
    /**
     * Int flag, 0 by default, with no range check.
     */
    private int scopeFlag;
    private String shippingName;
    private String memo;
    /**
     * Price and requirement are floats, so these amounts are binary floating point; nothing here
     * compares one with the other.
     */
    private float shippingPrice;
    private float requirement;
    /**
     * Boxed Long, null when missing, while pharmacyShippingId is a primitive long that reads 0.
     */
    private Long shippingId;
    private int isShipping;
    /**
     * The four time fields are strings with no parsing; start and end, min and max are never
     * checked against each other here.
     */
    private String shippingStarttime;
    private String shippingEndtime;
    private String shippingTimeMin;
    private String shippingTimeMax;
    private long pharmacyShippingId;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getScopeFlag() {
        return scopeFlag;
    }

    public void setScopeFlag(int scopeFlag) {
        this.scopeFlag = scopeFlag;
    }

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public float getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(float shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public float getRequirement() {
        return requirement;
    }

    public void setRequirement(float requirement) {
        this.requirement = requirement;
    }

    public Long getShippingId() {
        return shippingId;
    }

    public void setShippingId(Long shippingId) {
        this.shippingId = shippingId;
    }

    public int getIsShipping() {
        return isShipping;
    }

    public void setIsShipping(int isShipping) {
        this.isShipping = isShipping;
    }

    public String getShippingStarttime() {
        return shippingStarttime;
    }

    public void setShippingStarttime(String shippingStarttime) {
        this.shippingStarttime = shippingStarttime;
    }

    public String getShippingEndtime() {
        return shippingEndtime;
    }

    public void setShippingEndtime(String shippingEndtime) {
        this.shippingEndtime = shippingEndtime;
    }

    public String getShippingTimeMin() {
        return shippingTimeMin;
    }

    public void setShippingTimeMin(String shippingTimeMin) {
        this.shippingTimeMin = shippingTimeMin;
    }

    public String getShippingTimeMax() {
        return shippingTimeMax;
    }

    public void setShippingTimeMax(String shippingTimeMax) {
        this.shippingTimeMax = shippingTimeMax;
    }

    public long getPharmacyShippingId() {
        return pharmacyShippingId;
    }

    public void setPharmacyShippingId(long pharmacyShippingId) {
        this.pharmacyShippingId = pharmacyShippingId;
    }

}
