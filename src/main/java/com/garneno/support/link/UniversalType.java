package com.garneno.support.link;

import com.teldanix.shopmodule.model.LinkType;

import java.io.Serializable;

/**
 * Where a banner, button or notice leads: the kind of link and its content (an id, a keyword, a url...).
 */
public class UniversalType implements Serializable {
    private String appImageUrl;
    private String cfdaClassTip;

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public String getCfdaClassTip() {
        return cfdaClassTip;
    }

    private LinkType linkType;
    private String linkContent;
    private String linkSubContent;
    private long groupId;

    public LinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(LinkType linkType) {
        this.linkType = linkType;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getLinkSubContent() {
        return linkSubContent;
    }

    public void setLinkSubContent(String linkSubContent) {
        this.linkSubContent = linkSubContent;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /** The content as a number (an id); 0 when it is not one. */
    public long getLinkContentLong() {
        try {
            return Long.parseLong(linkContent.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
