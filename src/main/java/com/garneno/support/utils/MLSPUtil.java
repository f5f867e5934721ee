/*
 * Wraps private SharedPreferences files named by the caller. put chooses its storage by the
 * runtime type of the value, and get chooses its reader by the type of the default, so a value
 * should be read back with a default of the type it was written with. Writes use apply, so they
 * reach memory at once and disk later.
 */
package com.garneno.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garneno.support.ApplicationForModule;

import java.util.Set;

/**
 * SharedPreferences by file name; the type of a value decides how it is stored and read back.
 */
public class MLSPUtil {

    private static SharedPreferences sp(String fileName) {
        return ApplicationForModule.appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(String fileName, String key, Object value) {
        SharedPreferences.Editor editor = sp(fileName).edit();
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
            // Any other type, such as a Double, is stored as its toString text. So put(f, k, 2.5)
            // followed by get(f, k, 0.0) returns the String "2.5" through the fallback below.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(String fileName, String key, Object defaultValue) {
        SharedPreferences sp = sp(fileName);
        // A typed getter throws ClassCastException when the key holds a value of another type,
        // e.g. an Integer default for a key stored as a String.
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
        // A null default, or one of another type, returns the raw stored value of whatever type,
        // or the default when the key is absent.
        Object value = sp.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(String fileName, String key) {
        sp(fileName).edit().remove(key).apply();
    }

    public static void clear(String fileName) {
        sp(fileName).edit().clear().apply();
    }
}
