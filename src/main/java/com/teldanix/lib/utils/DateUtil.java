/*
 * Formats and parses dates with shared SimpleDateFormat instances in the China locale, locking
 * each shared format while it is in use because SimpleDateFormat keeps mutable state. It also
 * renders second counts as clock text. Parse failures return 0 or the current time instead of
 * throwing.
 */
package com.teldanix.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * These shared formats should be used only through getTimeFormat or getTimeLong, or under a
     * lock on the same instance.
     */
    public static final SimpleDateFormat YEAR_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat YEAR_DATE_CHINA_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat HOUR_DATE_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat FULL_MINUTE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public DateUtil() {
    }

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getTimeFormat(long time, SimpleDateFormat format) {
        // The lock is taken on the format object itself, so two threads formatting with the same
        // instance run one after the other.
        synchronized (format) {
            return format.format(new Date(time));
        }
    }

    /** A duration in seconds as mm:ss (hh:mm:ss from one hour on). */
    public static String formatTimeSecond(long seconds) {
        // Example: 3725 seconds gives h=1, m=125/60=2 and s=5, so the result is "01:02:05". With
        // 125 seconds h is 0, so the result is "02:05".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static String getDateTimeStrByDay(long time) {
        return getTimeFormat(time, YEAR_DATE_FORMAT);
    }

    public static String long2short(Long time, SimpleDateFormat format) {
        if (time == null) {
            return "";
        }
        return getTimeFormat(time, format);
    }

    /** The time that text stands for in the format, 0 when it does not parse. */
    public static long getTimeLong(SimpleDateFormat format, String text) {
        // Null text returns 0, the same value a failed parse gives, which is indistinguishable
        // from a parsed epoch instant.
        if (text == null) {
            return 0;
        }
        try {
            synchronized (format) {
                return format.parse(text).getTime();
            }
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getTimeMinute(long time) {
        return getTimeFormat(time, FULL_MINUTE_DATE_FORMAT);
    }

    /** "yyyy-MM-dd" (or with a time part) to a Date; now when the text does not parse. */
    public static Date parseStringToDate(String text) {
        if (text != null) {
            // The longest pattern is tried first. DateFormat.parse(String) may succeed without
            // consuming the whole text, so trying the date-only pattern first would drop a time
            // part.
            String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
            for (String pattern : patterns) {
                try {
                    // A fresh format is created on each call, so no lock is needed here.
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
                } catch (ParseException ignored) {
                }
            }
        }
        // Null or unparseable text yields the current time, never null.
        return new Date();
    }
}
