package com.garneno.support.utils;

import com.garneno.support.ApplicationForModule;

/**
 * Reads a field of the app's BuildConfig by name; the default when there is none.
 */
public class BuildConfigUtils {

    @SuppressWarnings("unchecked")
    public static <T> T getBuildConfigValue(String fieldName, T defaultValue) {
        try {
            String pkg = ApplicationForModule.appContext != null
                    ? ApplicationForModule.appContext.getPackageName() : "com.garneno.kingpharmacist";
            Class<?> clazz = Class.forName(pkg + ".BuildConfig");
            return (T) clazz.getField(fieldName).get(null);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
