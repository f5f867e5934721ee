package com.ixretec.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The step and statistics settings, kept in one SharedPreferences file; the type of a value
 * decides how it is stored and read back (as in support's MLSPUtil, which keys by file name).
 */
public class MLSPUtil {

    private static final String FILE = "ixretec_step";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        }
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    /** Statistics waiting to be sent: read like get. */
    public static Object getCValue(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    /** Stores the statistics waiting to be sent, written at once (they are read back right away). */
    public static void putAppendModel(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }
}
