/*
 * Holds one announcement: its notice text and label plus the same keyword, link and target-id
 * fields as Advertisement. Each field has a plain getter and setter with no checks, so strings
 * stay null and numbers stay 0 until set.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class AnnouncementModle extends Base {

    private static final long serialVersionUID = 1L;

    private String keyWords;
    private String linkUrl;
    /**
     * Primitive longs, so an unset id reads as 0 rather than null.
     */
    private long pharmacyId;
    private long goodsId;
    private long categoryId;
    private long couponId;
    private long activityId;
    /**
     * The accessors keep the underscores, as getNotice_content and setNotice_label, so renaming
     * these fields means renaming those methods and their callers too.
     */
    private String notice_content;
    private String notice_label;
    /**
     * A plain int here, 0 when unset, where Advertisement holds a LinkType object; this class
     * gives the numbers no meaning.
     */
    private int linkType;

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

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }

    public String getNotice_label() {
        return notice_label;
    }

    public void setNotice_label(String notice_label) {
        this.notice_label = notice_label;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

}
