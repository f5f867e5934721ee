package com.garneno.kingpharmacist.healthcare;

import android.util.Log;

/** The blood pressure screens' log (tag "Omron"), with the calling method for dMethodIn. */
public final class OmronLog {
    private static final String TAG = "Omron";

    private OmronLog() {
    }

    public static void dMethodIn() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, "in " + caller.getClassName() + "." + caller.getMethodName());
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
