package com.jk.libbase.utils;

import android.util.Log;

/**
 * Start-up timing: each step logs the milliseconds since the process start was noted.
 */
public class StartLogHelper {

    private static final String TAG = "StartLog";
    private static long start;

    public static void setStart(long time) {
        start = time;
    }

    public static long getApplicationTime() {
        return log("application");
    }

    public static long getWelcomeTime() {
        return log("welcome");
    }

    public static long getMainTime() {
        return log("main");
    }

    private static long log(String step) {
        long used = start == 0 ? 0 : System.currentTimeMillis() - start;
        Log.d(TAG, step + " ready after " + used + " ms");
        return used;
    }
}
