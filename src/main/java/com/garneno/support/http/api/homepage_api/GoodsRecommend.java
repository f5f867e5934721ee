/*
 * Models one recommended product as a UniversalType, with plain getter and setter pairs over
 * prices, a prescription flag, pharmacy names, review counts, images and a shipping value. Unlike
 * BrandsGoodsBean, every accessor here matches its field name, and there is no footer flag or
 * fixed size. The market price is a float while the other prices are double.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.link.UniversalType;

/**
 * 24小时还可购买模块的数据模型
 */
public class GoodsRecommend extends UniversalType {

    private String brief;
    /**
     * The prescription marker is held as an int, so callers compare it to numbers rather than
     * testing a boolean.
     */
    private int isPrescription;
    private double maxPrice;
    private double minPrice;
    /**
     * Market price is a float while maxPrice, minPrice and price are double. Mixing them in
     * arithmetic widens the float to double, so 19.9f appears as 19.899999618530273 after
     * widening.
     */
    private float mktprice;
    private String name;
    private String pharmName;
    private String pharmShortName;
    private int pharmTotalComment;
    private double price;
    /**
     * servicesCount and servicesLevel are 0 when not set, which cannot be told apart from a real
     * zero.
     */
    private int servicesCount;
    private int servicesLevel;
    private String smallPic;
    private String spec;
    private String thumbnailPic;
    private String subscript;
    /**
     * Shipping is an int with no range enforced here; 0 is both the default and a value the source
     * may send.
     */
    private int shipping;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getIsPrescription() {
        return isPrescription;
    }

    public void setIsPrescription(int isPrescription) {
        this.isPrescription = isPrescription;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public float getMktprice() {
        return mktprice;
    }

    public void setMktprice(float mktprice) {
        this.mktprice = mktprice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPharmName() {
        return pharmName;
    }

    public void setPharmName(String pharmName) {
        this.pharmName = pharmName;
    }

    public String getPharmShortName() {
        return pharmShortName;
    }

    public void setPharmShortName(String pharmShortName) {
        this.pharmShortName = pharmShortName;
    }

    public int getPharmTotalComment() {
        return pharmTotalComment;
    }

    public void setPharmTotalComment(int pharmTotalComment) {
        this.pharmTotalComment = pharmTotalComment;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getServicesCount() {
        return servicesCount;
    }

    public void setServicesCount(int servicesCount) {
        this.servicesCount = servicesCount;
    }

    public int getServicesLevel() {
        return servicesLevel;
    }

    public void setServicesLevel(int servicesLevel) {
        this.servicesLevel = servicesLevel;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getThumbnailPic() {
        return thumbnailPic;
    }

    public void setThumbnailPic(String thumbnailPic) {
        this.thumbnailPic = thumbnailPic;
    }

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public int getShipping() {
        return shipping;
    }

    public void setShipping(int shipping) {
        this.shipping = shipping;
    }

}
