package com.garneno.support.tracker;

import android.webkit.WebView;

import java.util.List;

/**
 * Event tracking through the Zhuge analytics SDK, which this build does not have. Tracking is off in
 * this app (as its own TrackerUtils.getInstance() gives null): getInstance() gives null, which the
 * callers check, and the event calls send nothing.
 */
public class ZhugeUtils {

    private static ZhugeUtils instance;

    public static ZhugeUtils getInstance() {
        return instance;
    }

    public static void eventTrack(String event, List<String> keys, List<String> values) {
    }

    public static void initUser(String userId, List<String> keys, List<String> values) {
    }

    public static void initWeb(WebView webView) {
    }
}
