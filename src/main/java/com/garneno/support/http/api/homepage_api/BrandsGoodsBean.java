/*
 * Models one product card as a UniversalType: prices, a prescription flag, pharmacy names, comment
 * and service counts, and image strings. MainHomeModules keeps a list of these as its brand-hall
 * goods. The only constructor takes a footer flag, so each instance is marked as either a product
 * or a footer placeholder when it is created. The size getters report fixed dimensions.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.link.UniversalType;

/**
 * 超市商品
 */

public class BrandsGoodsBean extends UniversalType {

    public int getChannelSkuId() {
        return channelSkuId;
    }

    public void setChannelSkuId(int channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    /**
     * This is the only constructor; there is no no-argument form, so callers choose the footer
     * flag up front. For example, new BrandsGoodsBean(true) makes an end-of-list footer item whose
     * other fields stay at their defaults: null strings and zero numbers.
     */
    public BrandsGoodsBean(boolean isFootView){
        this.isFootView=isFootView;
    }

    /**
     * brief : 说明书
     * channelSkuId : 渠道SKUID
     * isPrescription : 是否需要处方:0:否;1:是;
     * maxPrice : 最大价格
     * minPrice : 最小价格
     * mktprice : 市场价
     * name : 商品名称
     * pharmName : 药企名称
     * pharmShortName : 药企简称
     * pharmTotalComment : 药企评论总数
     * price : 商品价格
     * servicesCount : 服务咨询数量
     * servicesLevel : 评论等级：0:非常不满意;1:不满意;2:一般;3:满意;4:非常满意
     * smallPic : 缩略图
     * spec : 商品规格
     * subscript : 药企角标图片
     * thumbnailPic : 缩略图
     */

    private String brief;
    /**
     * Product identifier used by getChannelSkuId and setChannelSkuId; it is 0 until set.
     */
    private int channelSkuId;
    private int isPrescription;
    private double maxPrice;
    private double minPrice;
    private double mktprice;
    /**
     * Stores the product name, which is reached through getName and setName rather than through
     * accessors named after this field.
     */
    private String skuTitle;
    private String pharmName;
    private String pharmShortName;
    private int pharmTotalComment;
    /**
     * Selling price, exposed through getPrice and setPrice.
     */
    private double salePrice;
    private int servicesCount;
    private int servicesLevel;
    private String smallPic;
    private String spec;
    private String thumbnailPic;
    private String subscript;
    /**
     * Set by the constructor and changeable later through setFootView; isFootView() reads it.
     */
    private boolean isFootView;//是否是脚布局
    private int height;
    private int width;

    /**
     * Returns the constant 300 for every instance, footer or product; setHeight does not change
     * this result.
     */
    public int getHeight() {
        return 300;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the constant 180 for every instance. Together with getHeight this gives a fixed 180
     * by 300 size, a width-to-height ratio of 0.6.
     */
    public int getWidth() {
        return 180;
    }

    public void setWidth(int width) {
        this.width = width;
    }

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

    public double getMktprice() {
        return mktprice;
    }

    public void setMktprice(double mktprice) {
        this.mktprice = mktprice;
    }

    public String getName() {
        return skuTitle;
    }

    public void setName(String name) {
        this.skuTitle = name;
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
        return salePrice;
    }

    public void setPrice(double price) {
        this.salePrice = price;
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

    /**
     * True for a placeholder built with new BrandsGoodsBean(true). Items built with false report
     * false until setFootView changes them.
     */
    public boolean isFootView() {
        return isFootView;
    }

    public void setFootView(boolean footView) {
        isFootView = footView;
    }
}
