/*
 * Holds one homepage notice, a label string plus its content string, as a UniversalType.
 * AnnouncementData carries a list of these as its BaseModel payload.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.link.UniversalType;

/**
 * * **************************************************************
 * * Main function: 首页公告
 * * **************************************************************
 */
public class AnnouncementModle extends UniversalType {

    /**
     * Both fields start null and keep whatever the setters last stored.
     */
    private String notice_label;
    private String notice_content;

    public String getNotice_label() {
        return notice_label;
    }

    public void setNotice_label(String notice_label) {
        this.notice_label = notice_label;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }
}
