/*
 * Reads the device model, OS release, app version name and default time-zone id as strings. The
 * model, release and version fall back to an empty string when a value is null or cannot be read.
 */
package com.teldanix.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.teldanix.lib.HealthApplication;

import java.util.TimeZone;

/**
 * Device and app facts for the request headers; never null (OkHttp rejects null header values).
 */
public class AndroidManagerUtil {

    public static String getSystemModel() {
        return Build.MODEL != null ? Build.MODEL : "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";
    }

    public static String getAppVersionName() {
        // Without an application context the method skips the lookup and returns the empty string.
        Context context = HealthApplication.getContext();
        if (context != null) {
            try {
                // Flag 0 asks for no extra package data. A missing package or any other failure is
                // swallowed, and the method then returns the empty string below.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null) {
                    return info.versionName;
                }
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
