/*
 * Date helpers that turn an epoch-millis time into date strings and timestamps in the device's
 * default time zone. Every getAfter* method moves the time by day × 3,600,000 ms, so day is really
 * a count of hours: day = 24 moves it by 86,400,000 ms, one day ahead. getMillis and
 * getTodayMillis join a getAfter date with an HH:mm time and parse the result back into millis.
 * getAfterToday compares day-of-month values to produce a label.
 */
package com.garneno.ordermodule;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static long getMillis(long currentTime, String HHmm_time) {
        // Stays 0 if parsing fails, so callers receive 0 rather than an exception.
        long millis = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // getAfter(currentTime, 24) gives tomorrow's date, so "08:30" turns into tomorrow at
            // 08:30 local time.
            Date date = dateFormat.parse(getAfter(currentTime, 24) + " " + HHmm_time);
            millis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static long getTodayMillis(long currentTime, String HHmm_time) {
        long millis = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A shift of 0 hours keeps today's date. Unlike getMillis, this catches any Exception,
            // so a null time also returns 0.
            Date date = dateFormat.parse(getAfter(currentTime, 0) + " " + HHmm_time);
            millis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return millis;
    }

    public static String getAfter(long time, double day) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date((int) (60 * 60 * 1000 * day) + time));
    }

    public static String getAfterNoYear(long time, double day) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(new Date((int) (60 * 60 * 1000 * day) + time));
    }

    public static String getAfterDetailTime(long time, double day) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date((int) (60 * 60 * 1000 * day) + time));
    }

    /**
     * Returns "" when the shifted time falls on the same day, "明日" when it falls on the next day,
     * and MM-dd otherwise. For example, on the 10th with day = 48, i_time is 12, the difference is
     * 2, and the result is the MM-dd text for the 12th.
     */
    public static String getAfterToday(long _time, double day) {
        String today_afterTomorrow = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        int i_time = Integer.parseInt(sdf.format(new Date((int) (60 * 60 * 1000 * day) + _time)));
        int real_today = Integer.parseInt(sdf.format(new Date(_time)));
        // A day-of-month lower than today's is a month rollover: 明日 if it is the next day, else MM-dd.
        if (i_time < real_today) {
            // For example, on the 31st with day = 24, i_time is 1. Both getAfter calls produce the
            // same date, so the label is "明日".
            today_afterTomorrow = getAfter(_time, day).equals(getAfter(_time, 24)) ? "明日" : getAfterNoYear(_time, day);
            return today_afterTomorrow;
        }
        switch (i_time - real_today) {
            case 0:
                today_afterTomorrow = "";
                break;
            case 1:
                today_afterTomorrow = "明日";
                break;
            default:
                sdf = new SimpleDateFormat("MM-dd");
                today_afterTomorrow = sdf.format(new Date((int) (60 * 60 * 1000 * day) + _time));
                break;
        }
        return today_afterTomorrow;
    }
}
