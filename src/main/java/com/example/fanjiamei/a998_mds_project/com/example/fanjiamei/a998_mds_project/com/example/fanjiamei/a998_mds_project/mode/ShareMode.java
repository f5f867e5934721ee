/*
 * Holder for share content passed to ShareInterface.toShare: title and text are fixed at
 * construction, while the link and image can be set later. The image stays null until set.
 */
package com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.mode;

import android.graphics.drawable.Drawable;

/**
 * 健康测试结果的分享内容：标题、文字、链接（相对 WEB_DOMAIN）和图片。
 */
public class ShareMode {

    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private Drawable shareDrawable;

    public ShareMode(String shareTitle, String shareText, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Drawable getShareDrawable() {
        return shareDrawable;
    }

    public void setShareDrawable(Drawable shareDrawable) {
        this.shareDrawable = shareDrawable;
    }
}
