/*
 * Reads the channel name from the app's manifest meta-data. It tries one key, then a second, and
 * otherwise falls back to a fixed default.
 */
package com.jk.libbase.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApkUtil {

    /** The download channel named by the manifest's meta-data "CHANNEL" (or "UMENG_CHANNEL"); "official" without one. */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled in the returned ApplicationInfo.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                // Bundle.get returns any type, so a channel written as a number still comes back
                // as text through toString.
                Object channel = meta.get("CHANNEL");
                if (channel == null) {
                    channel = meta.get("UMENG_CHANNEL");
                }
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "official";
    }
}
