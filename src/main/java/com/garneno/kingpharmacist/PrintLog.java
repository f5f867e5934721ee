package com.garneno.kingpharmacist;

import android.util.Log;

/**
 * Debug log of the older code, tagged with the calling class.
 */
public class PrintLog {
    public static void print(Class<?> clazz, String msg) {
        Log.d(clazz.getSimpleName(), String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
