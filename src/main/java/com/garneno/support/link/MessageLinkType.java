/*
 * Holds the target of a push message as plain fields with getters only: a long link kind, several
 * long ids, keywords and a url.
 */
package com.garneno.support.link;

import java.io.Serializable;

/**
 * Where a push message leads: the kind of link and the ids or words it carries.
 */
public class MessageLinkType implements Serializable {

    private long linkType;
    /**
     * The ids are primitive longs, so an absent id reads as 0, not null; 0 is the only sign that a
     * field was not filled.
     */
    private long pharmacyId;
    private long goodsId;
    private long categoryId;
    private long activityId;
    private long interviewId;
    private String keyWords;
    private String linkUrl;

    public long getLinkType() {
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

    public long getInterviewId() {
        return interviewId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
