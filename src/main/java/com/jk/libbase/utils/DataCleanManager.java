/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize adds up
 * file sizes recursively, getFormatSize turns a byte count into a short text, and clearAllCache
 * deletes everything inside both folders while keeping the folders themselves.
 */
package com.jk.libbase.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class DataCleanManager {

    public static long getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts that as 0.
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return size;
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /** Bytes as "0K", "12.5KB", "3.2MB", "1.1GB". */
    public static String getFormatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit below 1024. 500 bytes gives
        // "0K", and 1536 bytes gives "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        return scale(gigaByte) + "GB";
    }

    private static String scale(double value) {
        // Going through Double.toString keeps the decimal digits as printed, and HALF_UP rounds
        // 1.005 to "1.01". Two decimals are always shown.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Recurses through subfolders and adds up the length of each file. A missing or null path
     * counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties a folder depth-first. Each child's contents are deleted before the child itself,
     * because File.delete fails on a non-empty folder. The folder passed in is kept.
     */
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteChildren(child);
                // The boolean returned by delete is not checked, so a file that cannot be deleted
                // is simply left in place.
                child.delete();
            }
        }
    }
}
