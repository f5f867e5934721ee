package com.garneno.utilsmodule;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 获取时间戳次日 23:59:59 的时间戳
     * @param cutTime 时间戳
     * @return 时间戳
     */
    public static Long getMillisNextDayFinish(long cutTime) {
        // Calendar.getInstance uses the device time zone, so every day boundary in this class is
        // local time.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(cutTime);
        // Adding to DAY_OF_YEAR rolls over month and year ends.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // Milliseconds are set to 0, so the result is 23:59:59.000.
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static Long getMillisNowDayFinish(long cutTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(cutTime);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static int getTimeHourOfDay(long cutTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(cutTime);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获得两个日期之间的时间差-返回毫秒值
     *
     * @param beginTime 格式 yyyy-MM-dd HH:mm:ss
     * @param endTime 格式 yyyy-MM-dd HH:mm:ss
     * @return 毫秒值
     */
    public static long getDateTimeDiff(String beginTime, String endTime) {
        long diff = 0;
        // Unparsable input leaves diff at 0, the same result as two equal times. The result is
        // negative when end is before begin.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 获得两个时间的毫秒时间差异
            diff = df.parse(endTime).getTime() - df.parse(beginTime).getTime();
        } catch (Exception e) {
        }
        return diff;
    }

    /**
     * 获得两个日期之间的时间差-返回毫秒值
     *
     * @param beginTime 时间戳
     * @param endTime 格式 yyyy-MM-dd HH:mm:ss
     * @return 毫秒值
     */
    public static long getDateTimeDiff(Long beginTime, String endTime) {
        long diff = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 获得两个时间的毫秒时间差异
            diff = df.parse(endTime).getTime() - beginTime;
        } catch (Exception e) {
        }
        return diff;
    }

    // 获得两个时间的时间差（天）
    public static long getDayDiff(String beginDay, String endDay) {
        long diff = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 获得两个时间的毫秒时间差异
            diff = df.parse(endDay).getTime() - df.parse(beginDay).getTime();
        } catch (Exception e) {
        }

        // Rounds to the nearest whole day, so an hour gained or lost at a daylight-saving change
        // does not shift the count.
        long day = Math.round(diff / (24 * 60 * 60 * 1000.0));// 将时间差换算成天数

        return day;// 返回准确的天数
    }

    /**
     * 转换时间戳
     */
    public static String convertMillis2DateStr(long receiveTime, String format) {
        // Locale.CHINA fixes month and weekday names whatever the device locale is.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        Date date = new Date(receiveTime);
        return formatter.format(date);
    }

    /**
     * 获取 time 之后24小时所在日期中 hourMinute 所代表时刻的时间戳
     *
     * @time hourMinute 格式为 "HH:mm"
     */
    public static long getMillis(long time, String hourMinute) {
        // Returns 0 when hourMinute does not parse. For example, hourMinute "08:30" gives 08:30 on the
        // calendar day 24 hours after time.
        long millis = 0;
        try {
            millis = new SimpleDateFormat("yyyy-MM-dd HH:mm").
                    parse(TimeUtils.getAfter(time, 24) + " " + hourMinute).
                    getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }
    /**
     * 获取time 所代表的时间 返回时间
     *
     * @time time 格式为 "yyyy-MM-dd HH:mm"
     */
    public static Date getDateMillis(long time){

        Date nowdate = null;
        try {
            nowdate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowdate;
    }
    public static Date getDateByMillis(long time) {
        Date nowdate = null;
         try {
            nowdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowdate;
    }
    /**
     * 获取 time 当天中 hourMinute 所代表时刻的时间戳
     *
     * @time hourMinute 格式为 "HH:mm"
     */
    public static long getTodayMillis(long time, String hourMinute) {
        long millis = 0;
        // Same as getMillis with an offset of 0: hourMinute on time's own date. Any failure gives 0.
        try {
            millis = new SimpleDateFormat("yyyy-MM-dd HH:mm").
                    parse(TimeUtils.getAfter(time, 0) + " " + hourMinute).
                    getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 获取time 之后 dayAfter 小时所在的日期
     */
    public static String getAfter(long time, double dayAfter) {
        // dayAfter is a count of hours: 24 moves one day ahead and 1.5 moves 90 minutes.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date((int) (dayAfter * 60 * 60 * 1000) + time));
    }

    public static String getAfterNoYear(long time, double dayAfter) {
        return new SimpleDateFormat("MM-dd").format(new Date((int) (dayAfter * 60 * 60 * 1000) + time));
    }

    /**
     * 获取time 之后 dayAfter 小时的时刻
     */
    public static String getAfterDetailTime(long time, double dayAfter) {
        return new SimpleDateFormat("HH:mm").format(new Date((int) (dayAfter * 60 * 60 * 1000) + time));
    }

    /**
     * 获取time 所代表的时间的日期 比较是否是今天的日期
     */
    public static String getAfterToday(long time, double dayAfter) {
        String today = null;
        // Only the day of month is compared. A difference of 0 gives "", 1 gives "明日", and more
        // gives "MM-dd". A later date with a smaller day number is a month rollover: "明日" if it is
        // the next day, else "MM-dd".
        int amountD = Integer.parseInt(new SimpleDateFormat("dd").format(new Date((int)
                (dayAfter * 60 * 60 * 1000) + time)));
        int currentDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date(time)));
        if (amountD< currentDay) {
            return getAfter(time, dayAfter).equals(getAfter(time, 24)) ? "明日" : getAfterNoYear(time, dayAfter);
        }
        switch (amountD - currentDay){
            case 0:
                return "";
            case 1:
                today = "明日";
                break;
            default:
                String nowDate = new SimpleDateFormat("MM-dd").format(new Date
                        ((int) (dayAfter * 60 * 60 * 1000) + time));
                today = nowDate;
                break;
        }
        return today;
    }
    /**
     * 将时间字符串按 rule 转换为时间戳
     * @param t
     * @param rule
     * @return
     */
    public static Long getTimeByString(String t,String rule){
        // rule is a SimpleDateFormat pattern such as "yyyy-MM-dd HH:mm:ss".
        SimpleDateFormat format =new SimpleDateFormat(rule);
        String time = t;
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
    /**
     * 整个app 判断是否需要 从硬盘中获取图片
     * @param bTime
     * @param eTime
     * @return
     */
    public static boolean needToGetResFromDisk(long bTime, long eTime) {
        // bTime and eTime are in seconds, since the current time is divided by 1000. Both ends are
        // exclusive.
        long currentTime = System.currentTimeMillis()/1000;
        if (currentTime>bTime && currentTime<eTime){
            return true;
        }else {
            return false;
        }
    }

    /**
     * @param time 时间戳
     * @param rule 格式，如 yyyy-MM-dd HH:mm:ss
     * @return 格式化后的时间
     */
    public static String formatTime(long time, String rule) {
        String returnTime = "";
        try {
            // Uses the Android DateFormat pattern syntax. Any exception returns "".
            returnTime = (String) DateFormat.format(rule, time);
        } catch (Exception e) {
        }
        return returnTime;
    }
    public static int getYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
