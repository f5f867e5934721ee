/*
 * Holds one advertisement as plain fields, each with a getter and setter that store and return
 * values unchanged and check nothing. The title, keyword, link and target-id fields sit side by
 * side, and this class does not decide which of them apply to a given ad. Strings, the link type
 * and the list stay null until set.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class Advertisement extends Base {

    private static final long serialVersionUID = 1L;

    private int templateId;
    private String mainTitle;
    private String subhead;
    /**
     * LinkType is an object type here, unlike the int linkType that AnnouncementModle holds.
     */
    private LinkType linkType;
    /**
     * Neither copied nor wrapped: getAdvList returns the stored reference, so a caller's changes
     * to it show up in this object.
     */
    private List<AdvList> advList;
    private String keyWords;
    private String linkUrl;
    /**
     * The target ids are primitive longs, so an id that was never set reads as 0, the same as an
     * explicit 0.
     */
    private long pharmacyId;
    private long goodsId;
    private long categoryId;
    private long couponId;
    private long activityId;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public LinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    public List<AdvList> getAdvList() {
        return advList;
    }

    public void setAdvList(List<AdvList> advList) {
        this.advList = advList;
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

}
