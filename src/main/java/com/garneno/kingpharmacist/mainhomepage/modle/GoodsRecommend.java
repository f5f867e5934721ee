/*
 * Describes one recommended product with the same name, price, prescription, pharmacy and picture
 * fields as BrandsGoodsBean, without the picture size and footer flag, plus a shipping code. It
 * extends UniversalType and relies on the default constructor, so an empty instance can be created
 * and then filled through its setters. The class does no checking or conversion; each field holds
 * whatever the caller or deserializer assigned.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.basemodule.model.UniversalType;

/**
 * 商品数据
 */

public class GoodsRecommend extends UniversalType {

    //商品简述
    private String brief;
    //商品是否为处方商品（ 0：非处方，1：处方，2：特殊处方 ）
    private int isPrescription;
    //item集合最大价格
    private double maxPrice;
    //item集合最小价格
    private double minPrice;
    //商品市场价
    private float mktprice;
    //商品名字
    private String name;
    //商家所属线上药房名称
    private String pharmName;
    //商家所属线上药房简称
    private String pharmShortName;
    //商家总的评论次数
    private int pharmTotalComment;
    //商品价格
    private double price;
    //商家提供服务个数
    private int servicesCount;
    //商家服务等级
    private int servicesLevel;
    //缩略图
    private String smallPic;
    //商家规格
    private String spec;
    //商品角标
    private String subscript;
    //缩略图
    private String thumbnailPic;

    //是否发快递
    private int shipping;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * isPrescription starts at 0 when never set, which under the field's own code list reads as
     * non-prescription, so an absent value and an explicit 0 look the same.
     */
    public int getIsPrescription() {
        return isPrescription;
    }

    public void setIsPrescription(int isPrescription) {
        this.isPrescription = isPrescription;
    }

    /**
     * minPrice and maxPrice are stored separately with no check between them; a product priced 8.0
     * to 15.0 reads as a range only if both setters were given consistent values.
     */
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

    /**
     * mktprice is a float while price, minPrice and maxPrice are doubles, so copying a double such
     * as 19.9 into it needs an explicit (float) cast and keeps only float precision.
     */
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

    /**
     * shipping is a plain int code; the class gives no meaning to particular values and it reads 0
     * when nothing was set.
     */
    public int getShipping() {
        return shipping;
    }

    public void setShipping(int shipping) {
        this.shipping = shipping;
    }
}
