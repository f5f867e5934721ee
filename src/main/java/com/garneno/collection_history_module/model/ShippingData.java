/*
 * Serializable bean for one shipping option of a pharmacy. It holds int identifiers, a name and
 * memo, an int price, requirement and radius, two coordinate pairs and several time strings, plus
 * two int flags and a goods note. Each accessor only reads or writes its own field, with no
 * parsing, validation or defaults, so nulls and out-of-range values pass through unchanged. No
 * serialVersionUID is declared, so Java derives one from the class structure, and any field change
 * makes earlier serialized copies unreadable.
 */
package com.garneno.collection_history_module.model;

import java.io.Serializable;

/**
 * 店铺详情包邮
 */
public class ShippingData implements Serializable {
    /**
     * The ids are int, so an incoming value above Integer.MAX_VALUE cannot be held here.
     */
    private int pharmacyShippingId;
    private int pharmacyId;
    private int shippingId;
    private String shippingName;
    private String memo;
    /**
     * Price, requirement and radius are whole ints with no unit fixed in this class; any
     * fractional part is lost if a decimal amount is put into these fields.
     */
    private int shippingPrice;
    private int requirement;
    private int shippingRadius;
    /**
     * Coordinates are kept as text, so callers must parse them before any distance math and must
     * handle null or malformed strings themselves.
     */
    private String xcoord;
    private String ycoord;
    private String gdXcoord;
    private String gdYcoord;
    /**
     * Time bounds are free-form strings; text comparison orders them correctly only when every
     * value has one fixed-width format, since "9:00" sorts after "10:00".
     */
    private String shippingStarttime;
    private String shippingEndtime;
    private String shippingTimeMin;
    private String shippingTimeMax;
    /**
     * Raw int flags with no meaning attached here; any value, not only 0 or 1, is stored as given.
     */
    private int isShipping;
    private int scopeFlag;
    private String goodsInfoMemo;

    public int getPharmacyShippingId() {
        return pharmacyShippingId;
    }

    public void setPharmacyShippingId(int pharmacyShippingId) {
        this.pharmacyShippingId = pharmacyShippingId;
    }

    public int getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(int pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public int getShippingId() {
        return shippingId;
    }

    public void setShippingId(int shippingId) {
        this.shippingId = shippingId;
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

    public int getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(int shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public int getRequirement() {
        return requirement;
    }

    public void setRequirement(int requirement) {
        this.requirement = requirement;
    }

    public int getShippingRadius() {
        return shippingRadius;
    }

    public void setShippingRadius(int shippingRadius) {
        this.shippingRadius = shippingRadius;
    }

    public String getXcoord() {
        return xcoord;
    }

    public void setXcoord(String xcoord) {
        this.xcoord = xcoord;
    }

    public String getYcoord() {
        return ycoord;
    }

    public void setYcoord(String ycoord) {
        this.ycoord = ycoord;
    }

    public String getGdXcoord() {
        return gdXcoord;
    }

    public void setGdXcoord(String gdXcoord) {
        this.gdXcoord = gdXcoord;
    }

    public String getGdYcoord() {
        return gdYcoord;
    }

    public void setGdYcoord(String gdYcoord) {
        this.gdYcoord = gdYcoord;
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

    public int getIsShipping() {
        return isShipping;
    }

    public void setIsShipping(int isShipping) {
        this.isShipping = isShipping;
    }

    public int getScopeFlag() {
        return scopeFlag;
    }

    public void setScopeFlag(int scopeFlag) {
        this.scopeFlag = scopeFlag;
    }

    public String getGoodsInfoMemo() {
        return goodsInfoMemo;
    }

    public void setGoodsInfoMemo(String goodsInfoMemo) {
        this.goodsInfoMemo = goodsInfoMemo;
    }
}
