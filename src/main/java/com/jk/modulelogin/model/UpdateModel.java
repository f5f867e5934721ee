package com.jk.modulelogin.model;

/**
 * The app version now in effect (/basic/app/version/query/effective): its number, whether it must be
 * installed, what changed and where the package is.
 */
public class UpdateModel {
    private String currentVersion;
    private boolean forceUpdate;
    private String versionDesc;
    private String downloadUrl;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
