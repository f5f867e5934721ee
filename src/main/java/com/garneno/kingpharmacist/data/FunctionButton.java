/*
 * Bean for one function button: image, texts, link URL, several target ids and a link type, each
 * with a plain getter and setter.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class FunctionButton extends Base {

    private static final long serialVersionUID = 1L;

    private String imgPath;
    private String empWords;
    /**
     * The button texts are plain strings with no length or null checks.
     */
    private String btnWords;
    private String keyWords;
    private String linkUrl;
    /**
     * The five ids are primitive longs and read 0 when not set; the bean does not tie any of them
     * to the link type.
     */
    private long pharmacyId;
    private long goodsId;
    private long categoryId;
    private long couponId;
    private long activityId;
    /**
     * Null until set; no default link type is chosen here.
     */
    private LinkType linkType;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getEmpWords() {
        return empWords;
    }

    public void setEmpWords(String empWords) {
        this.empWords = empWords;
    }

    public String getBtnWords() {
        return btnWords;
    }

    public void setBtnWords(String btnWords) {
        this.btnWords = btnWords;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public LinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

}
