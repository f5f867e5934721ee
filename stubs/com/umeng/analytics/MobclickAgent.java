// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common), written from the app's calls:
// page and event statistics are analytics, which stay local here. The served 9.8.9 class fails the
// JVM's bytecode verifier (no stack map frames) as soon as a screen's onResume reaches it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.v(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.v(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
        Log.v(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.v(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.v(TAG, "event " + eventId);
    }
}
