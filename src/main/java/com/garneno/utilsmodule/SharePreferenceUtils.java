package com.garneno.utilsmodule;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Texts kept in a SharedPreferences file of the given name.
 */
public class SharePreferenceUtils {

    private final SharedPreferences sp;

    private SharePreferenceUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance(Context context, String name) {
        return new SharePreferenceUtils(context.getApplicationContext(), name);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /** Stores the text; written at once when commit, else in the background. */
    public void putString(String key, String value, boolean commit) {
        SharedPreferences.Editor editor = sp.edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
