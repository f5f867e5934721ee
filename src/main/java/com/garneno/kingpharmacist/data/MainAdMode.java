/*
 * Describes one advertisement entry: small and full image paths, an int link type, and the targets
 * it may point to (keywords, link URL, pharmacy, goods, category, coupon and activity ids), plus a
 * mask id and current and end times as text. Every member is a plain getter/setter pair with no
 * checks, and nothing here picks a target from linkType.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class MainAdMode extends Base {

    private static final long serialVersionUID = 1L;

    private String minImgPath;
    private String keyWords;
    private String linkUrl;
    /**
     * The target ids are primitive longs, so any id the data leaves out reads as 0 rather than
     * null.
     */
    private long pharmacyId;
    private long goodsId;
    private long categoryId;
    private long couponId;
    private long activityId;
    private String imgPath;
    /**
     * An int here, while MainHomeModules stores a LinkType object; this class does not map the
     * number to any of the target fields.
     */
    private int linkType;
    /**
     * Boxed Integer: null when no mask id is set, and unboxing it unchecked throws
     * NullPointerException.
     */
    private Integer maskId;
    /**
     * Stored as text only; unlike GoodsActivityList.timesIsOk, nothing here parses it or compares
     * it with endTime.
     */
    private String currentTime;
    private String endTime;

    public String getMinImgPath() {
        return minImgPath;
    }

    public void setMinImgPath(String minImgPath) {
        this.minImgPath = minImgPath;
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

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public Integer getMaskId() {
        return maskId;
    }

    public void setMaskId(Integer maskId) {
        this.maskId = maskId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
