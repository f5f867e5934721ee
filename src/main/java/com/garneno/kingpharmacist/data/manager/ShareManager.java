/*
 * Gives instance-based access to the four share values kept by SettingsManager, writing each one
 * through to preferences and mirroring it in a field. Getters always reload from preferences and
 * overwrite the field, so the fields never act as the source of truth.
 */
package com.garneno.kingpharmacist.data.manager;

import com.garneno.kingpharmacist.ui.QmyApplication;

public class ShareManager {

    private static final ShareManager instance = new ShareManager();
    private int shareFrom = 0;
    private String shareUuid;
    private String shareKey;
    private int shareTo;

    public static ShareManager getInstance() {
        return instance;
    }

    private ShareManager() {

    }

    public int getShareFrom() {
        shareFrom = SettingsManager.getShareFrom();
        return shareFrom;
    }

    public void setShareFrom(int shareFrom) {
        SettingsManager.setShareFrom(shareFrom);
        this.shareFrom = shareFrom;
    }

    public String getShareUuid() {
        shareUuid = SettingsManager.getShareUuid();
        return shareUuid;
    }

    public void setShareUuid(String shareUuid) {
        SettingsManager.setShareUuid(shareUuid);
        this.shareUuid = shareUuid;
    }

    public String getShareKey() {
        shareKey = SettingsManager.getShareKey();
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        SettingsManager.setShareKey(shareKey);
        this.shareKey = shareKey;
    }

    public int getShareTo() {
        shareTo = SettingsManager.getShareTo();
        return shareTo;
    }

    public void setShareTo(int shareTo) {
        SettingsManager.setShareTo(shareTo);
        this.shareTo = shareTo;
    }

    static {
        QmyApplication.getInstance().addManager(instance);
    }


}
