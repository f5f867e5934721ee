/*
 * Holds one home-page notice as a label string and a content string; AnnouncementData carries a
 * list of these as its BaseModel payload, and MainHomeModules keeps such a list in
 * announcementModleList.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.basemodule.model.UniversalType;

/**
 * 首页公告
 */

public class AnnouncementModle extends UniversalType {

    /**
     * 标签
     * */
    private String notice_label;
    
    /**
     * 公告内容
     * */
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
