/*
 * Mutable holder for the target of a message link: a link type code, a URL, search keywords, and
 * the ids of a coupon, goods item, pharmacy, category and activity. Nothing ties the type code to
 * which id is filled, and every field is stored as given and read back unchanged.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class MessageLinkType extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * All ids are primitive longs, so an id that was never set reads 0 rather than null.
     */
    private long couponId;
    /**
     * Plain int with no enumeration behind it in this class, so an unset object reports 0, the
     * same as a sent value of 0.
     */
    private int linkType;
    private long goodsId;
    private long pharmacyId;
    private String keyWords;
    private String linkUrl;
    private long categoryId;
    private long activityId;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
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

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

}
