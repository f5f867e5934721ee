/*
 * Holds one order as an OrderVO together with the data for sharing it: a share flag, an image
 * path, a uuid, a key, share text and title, and two share URLs. OrderSucc carries these same
 * fields plus a list of payment configurations. Every value is stored and returned as given, with
 * no checks.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OrderDetail extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Null until setOrder is called, so callers reading order fields through getOrder must check
     * for that.
     */
    private OrderVO order;
    /**
     * An int flag that reads 0 when unset; nothing here ties it to whether the share strings are
     * filled.
     */
    private int shareFlag;
    private String imgPath;
    private String uuid;
    private String key;
    private String shareText;
    private String shareTitle;
    private String shareUrl;
    private String shareUrlOther;

    public OrderVO getOrder() {
        return order;
    }

    public void setOrder(OrderVO order) {
        this.order = order;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareUrlOther() {
        return shareUrlOther;
    }

    public void setShareUrlOther(String shareUrlOther) {
        this.shareUrlOther = shareUrlOther;
    }

}
