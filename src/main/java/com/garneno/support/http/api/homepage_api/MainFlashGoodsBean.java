/*
 * Models one flash-sale product on the homepage: ids, image, name, prices, label, spec, stock and
 * a rush-purchase id, plus a display size. Most accessors use names that differ from the fields
 * they touch. For example, getBuyingPrice reads itemPrice, getNormalPrice reads itemOriginalPrice,
 * getGoodsId reads channelSkuId and getImgPath reads itemImage.
 */
package com.garneno.support.http.api.homepage_api;

import java.io.Serializable;

/**
 * * **************************************************************
 * * Main function: 首页秒杀商品数据模型
 * * **************************************************************
 */
public class MainFlashGoodsBean implements Serializable {

    private int channelSkuId;
    private String itemImage;
    /**
     * Default display height. With the width default of 265 this gives a 265 by 356 size, about
     * 0.744 width to height, unless the setters replace either value.
     */
    private int height = 356;
    private String itemName;
    private double itemOriginalPrice;
    private double itemPrice;
    /**
     * The field is spelled lableName; getLabelName and setLabelName are its accessors.
     */
    private String lableName;
    private String specification;
    private int width = 265;
    private int stock ;
    /**
     * pharmacyId is a long while channelSkuId is an int, so the two ids cannot be swapped without
     * a cast.
     */
    private long pharmacyId;
    private String rushId;//抢购id


    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getRushId() {
        return rushId;
    }

    public void setRushId(String rushId) {
        this.rushId = rushId;
    }

    public double getBuyingPrice() {
        return itemPrice;
    }

    public void setBuyingPrice(double buyingPrice) {
        this.itemPrice = buyingPrice;
    }

    public int getGoodsId() {
        return channelSkuId;
    }

    public void setGoodsId(int goodsId) {
        this.channelSkuId = goodsId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImgPath() {
        return itemImage;
    }

    public void setImgPath(String imgPath) {
        this.itemImage = imgPath;
    }

    public String getLabelName() {
        return lableName;
    }

    public void setLabelName(String labelName) {
        this.lableName = labelName;
    }

    public String getName() {
        return itemName;
    }

    public void setName(String name) {
        this.itemName = name;
    }

    public double getNormalPrice() {
        return itemOriginalPrice;
    }

    public void setNormalPrice(double normalPrice) {
        this.itemOriginalPrice = normalPrice;
    }

    public String getSpec() {
        return specification;
    }

    public void setSpec(String spec) {
        this.specification = spec;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
