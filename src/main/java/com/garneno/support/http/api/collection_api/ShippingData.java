/*
 * Holds one pharmacy shipping option as plain serializable fields, each with a getter and a
 * setter; Goods.DataBean keeps a list of these in listShipping. No method validates or converts
 * anything, so a null string or a zero number stays exactly as stored.
 */
package com.garneno.support.http.api.collection_api;

import java.io.Serializable;

public class ShippingData implements Serializable{
    /**
     * These ids are ints, while Goods.DataBean keeps pharmacyId as a long, so comparing the two
     * widens this value to long.
     */
    private int pharmacyShippingId;
    private int pharmacyId;
    private int shippingId;
    private String shippingName;
    private String memo;
    /**
     * shippingPrice and requirement are whole ints, unlike the float prices in Goods.DataBean, so
     * comparing them mixes int and float arithmetic.
     */
    private int shippingPrice;
    private int requirement;
    private int shippingRadius;
    /**
     * Coordinates are stored as text, so callers must parse them, for example with
     * Double.parseDouble, and handle null or malformed values themselves.
     */
    private String xcoord;
    private String ycoord;
    /**
     * The gd pair is a separate set of coordinates; setting one pair never updates the other.
     */
    private String gdXcoord;
    private String gdYcoord;
    /**
     * Start, end, min and max times are strings, so range or ordering checks need parsing first;
     * plain string comparison orders them character by character.
     */
    private String shippingStarttime;
    private String shippingEndtime;
    private String shippingTimeMin;
    private String shippingTimeMax;
    /**
     * isShipping and scopeFlag are int flags, and no range is enforced on either of them.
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
