package com.garneno.support.http.api.order_api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Package-private helpers. Every formatter uses the default time zone and locale. SimpleDateFormat
 * keeps mutable state, so each call builds its own instance.
 */
class TimeUtils {
    /**
     * 将明天的 hh:mm 转换成时间戳
     *
     * @param currentTime 当前时间的时间戳
     * @param minute      几点 ：几分 ，例如 15:00
     * @return date 时间戳，解析失败返回0
     */
    public static long getMillis(long currentTime, String minute) {
          // 0 means the parse failed. Callers must check for it, since 0 is also a valid epoch
          // instant.
          long date = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 小写的mm表示的是分钟
              // Example: minute "15:00" becomes tomorrow's date plus " 15:00", parsed as 24-hour
              // time.
              date = sdf.parse(getAfter(currentTime, 24) + " " + minute).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
          return date;
    }

    /**
     * 将今天的 hh:mm 转换成时间戳
     *
     * @param currentTime 当前时间的时间戳
     * @param minute      几点 ：几分 ，例如 15:00
     * @return date 时间戳，解析失败返回0
     */
    public static long getTodayMillis(long currentTime, String minute) {
          long date = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 小写的mm表示的是分钟
              // Same as getMillis with a 0-hour offset, but this catches any Exception, so any
              // failure here yields 0.
              date = sdf.parse(getAfter(currentTime, 0) + " " + minute).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
          return date;
    }

    /**
     * 传入时间戳，获取增加若干小时后的日期
     *
     * @param addHours 增加小时数
     * @param data     时间戳
     * @return yyyy-MM-dd
     */
    public static String getAfter(long data, double addHours) {
        // The product must fit in an int, which allows up to about 596 hours (596 × 3,600,000 =
        // 2,145,600,000). 24 hours gives 86,400,000.
        int addTime = (int) (addHours * 60 * 60 * 1000);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dd = new Date(data + addTime);
        return df.format(dd);
    }

    public static String getAfterNoYear(long data, double addHours) {
        int addTime = (int) (addHours * 60 * 60 * 1000);

        SimpleDateFormat df = new SimpleDateFormat("MM-dd");
        Date dd = new Date(data + addTime);
        return df.format(dd);
    }


    /**
     * 传入时间戳，获取增加若干小时后的时间
     *
     * @param addHours 增加小时数
     * @param data     时间戳
     * @return HH:mm
     */
    public static String getAfterDetailTime(long data, double addHours) {
        int addTime = (int) (addHours * 60 * 60 * 1000);
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date dd = new Date(data + addTime);
        return df.format(dd);
    }

    /**
     * 传入时间戳,判断是今天还是明天
     *
     * @param addHours 增加小时数
     * @return
     */
    public static String getAfterToday(long currentTime, double addHours) {
        int addTime = (int) (addHours * 60 * 60 * 1000);

        // Compares day-of-month only, not month or year.
        int afterDay = Integer.parseInt(new SimpleDateFormat("dd").format(new Date(currentTime + addTime)));
        int day = Integer.parseInt(new SimpleDateFormat("dd").format(new Date(currentTime)));

        // A smaller day-of-month is read as a month wrap and returns 明日 only if the target is
        // the next calendar day, otherwise MM-dd. Example: 2 hours from the 31st landing on the 1st.
        if (afterDay < day) {//跨月啦
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.setTimeInMillis(currentTime);
            tomorrow.add(Calendar.DATE, 1);
            if (new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()).equals(getAfter(currentTime, addHours))) {
                return "明日";
            }
            return getAfterNoYear(currentTime, addHours);
        } else {
            // A gap of 0 gives an empty string and 1 gives 明日. A gap of 2 or more gives MM-dd,
            // e.g. going from the 10th to the 12th.
            switch (afterDay - day) {
                case 0:
                    return "";
                case 1:
                    return "明日";
                default:
                    SimpleDateFormat df = new SimpleDateFormat("MM-dd");
                    Date dd = new Date(currentTime + addTime);
                    return df.format(dd);
            }
        }


    }
}
