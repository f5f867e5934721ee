/*
 * Reformats "yyyy-MM-dd HH:mm:ss" strings into shorter date or time forms and computes a
 * day/hour/minute/second countdown between two such timestamps. Empty input or a parse failure is
 * logged where it occurs and yields null, or all zeros for the countdown.
 */
package com.garneno.kingpharmacist.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *<p>时间格式化工具类</p>
 */
public class FormatUtils {

	public static SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	public static SimpleDateFormat formatterOnlyTime = new SimpleDateFormat("HH:mm", Locale.CHINA);
	public static SimpleDateFormat formatterDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	public static SimpleDateFormat formatterOnlyTimes = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

	public static String format2DateString(String datetime){
		String str = null;
		// Null or empty input skips parsing and returns null.
		if (!TextUtils.isEmpty(datetime)) {
			try {
				Date formatedDateTime = formatterDateTime.parse(datetime);
				str = formatterDate.format(formatedDateTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}


	public static String formatDateCoupon(String datetime){
		String str = null;
		if (!TextUtils.isEmpty(datetime)) {
			try {
				Date formatedDateTime = formatterDateTime.parse(datetime);
				// The output keeps only month and day, with 月 and 日 suffixes.
				SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.CHINA);
				str = formatter.format(formatedDateTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}


	/**
	 * @param startTime  开始时间
	 * @param endTime    结束时间
	 * @return Ret       返回值4个整数依次为:天，时，分，秒，若都为0，表示时间已过
	 */
	public static int[] getDistanceTimes(String startTime, String endTime) {
		int day = 0, hour = 0, min = 0, sec = 0;
		int[] ret;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date one;
		Date two;
		long day1 = 0;
		long diff;

		try {
			one = df.parse(startTime);
			two = df.parse(endTime);
			long time1 = one.getTime();
			long time2 = two.getTime();
			// An end time that is not after the start gives diff 0, so all four fields are 0, the
			// same as a time already passed.
			if (time1 < time2) {
				diff = time2 - time1;
			} else {
				diff = 0;
			}
			// Each unit subtracts the larger units already counted. For example, diff 90061000 ms
			// gives 1 day, then 25 hours minus 24 = 1 hour, then 1501 minutes minus 1440 minus 60
			// = 1 minute, and 1 second.
			day1 = diff / (24 * 60 * 60 * 1000);
			day = (int) day1;
			hour = (int) (diff / (60 * 60 * 1000) - day * 24);
			min = (int) ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
			sec = (int) (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

			if (hour > 23) {
				hour = 23;
			}
			if (min > 59) {
				min = 59;
			}
			if (sec > 59) {
				sec = 59;
			}
			ret = new int[]{day, hour, min, sec};
		} catch (ParseException e) {
			e.printStackTrace();
			ret = new int[]{0, 0, 0, 0};
		}

		return ret;
	}




}
