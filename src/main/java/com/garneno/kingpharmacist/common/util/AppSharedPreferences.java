/*
 * Keeps one instance per process, built on the first getInstance call; putValue stores a string
 * under a key and getStringValue reads it back from the same private file.
 */
package com.garneno.kingpharmacist.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app in one SharedPreferences file, shared by every caller.
 */
public class AppSharedPreferences {
    private static final String FILE_NAME = "app_shared_preferences";
    private static AppSharedPreferences instance;

    private final SharedPreferences sp;

    private AppSharedPreferences(Context context) {
        // Holds the application context only, so the singleton never keeps the caller's activity
        // alive; contexts passed on later calls are ignored.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppSharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppSharedPreferences(context);
        }
        return instance;
    }

    public void putValue(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    /**
     * An unset key reads as "".
     */
    public String getStringValue(String key) {
        return sp.getString(key, "");
    }
}
