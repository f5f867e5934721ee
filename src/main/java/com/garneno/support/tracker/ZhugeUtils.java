package com.garneno.support.tracker;

import android.webkit.WebView;

import com.garneno.support.utils.PrintLog;

import java.util.List;

/**
 * Event tracking (Zhuge analytics). It follows the app's tracking switch: while TrackerUtils.getInstance()
 * gives null (tracking off), getInstance() gives null and the calls record nothing.
 */
public class ZhugeUtils {

    private static final ZhugeUtils instance = new ZhugeUtils();

    public static ZhugeUtils getInstance() {
        return TrackerUtils.getInstance() == null ? null : instance;
    }

    public static void eventTrack(String event, List<String> keys, List<String> values) {
        if (getInstance() == null) {
            return;
        }
        PrintLog.i("zhuge", event + " " + keys + " " + values);
    }

    public static void initUser(String userId, List<String> keys, List<String> values) {
        if (getInstance() == null) {
            return;
        }
        PrintLog.i("zhuge", "user " + userId + " " + keys + " " + values);
    }

    public static void initWeb(WebView webView) {
        if (getInstance() == null) {
            return;
        }
        PrintLog.i("zhuge", "web " + webView.getUrl());
    }
}
