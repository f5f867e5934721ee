package com.garneno.basemodule.model;

import com.garneno.basemodule.link.LinkType;

import java.io.Serializable;

/**
 * Where a banner or button of the older modules leads: the kind of link and the ids or words it carries.
 */
public class UniversalType implements Serializable {

    private LinkType linkType;
    private long pharmacyId;
    private long goodsId;
    private long categoryId;
    private long activityId;
    private String keyWords;
    private String linkUrl;

    public LinkType getLinkType() {
        return linkType;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
