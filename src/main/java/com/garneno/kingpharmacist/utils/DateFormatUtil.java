package com.garneno.kingpharmacist.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {
	/**
	 * Format date time String
	 */
	public static SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.CHINA);
	/**
	 * Shared static formatters. The pattern fixes what parse accepts and what format emits.
	 */
	public static SimpleDateFormat formatterOnlyTime = new SimpleDateFormat(
			"HH:mm", Locale.CHINA);
	public static SimpleDateFormat formatterAndTime = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss",Locale.CHINA);
	public static SimpleDateFormat formatterOnlyTimes = new SimpleDateFormat(
			"HH:mm:ss",Locale.CHINA);

	    /**
	     * 判断data2是否不早于data1
	     * @param data1
	     * @param data2
	     * @return flag;
	     */
	public static boolean dataJudge(String data1,String data2){
		// Only the "yyyy-MM-dd" part is compared. Time of day is ignored, so equal days give true.
		// A parse failure also gives false.
		boolean flag=false;//true:data2大于或等于data1， false:data2小于data1或解析失败
		try {
			Date d1 = formatter.parse(data1);
			Date d2 = formatter.parse(data2);
			long diff = d2.getTime() - d1.getTime();//毫秒差值
			
			if(diff>=0){
				flag=true;
			}else{
				flag=false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 将时间加上某段分钟之后的时间  
	 * @param data1
	 * @param minsDiff
	 * @return
	 */
	public static String addTime(String data1,String minsDiff,SimpleDateFormat formatter){
		String data2="";
		try {
			// The caller's formatter sets the pattern. With "HH:mm", "23:50" plus "20" gives
			// "00:10", because the day is dropped.
			Date d1 = formatter.parse(data1);
			// minsDiff may be negative, which moves the time backwards.
			int int_diff = Utils.toInt(minsDiff);
			long diff = d1.getTime() + int_diff*60*1000;
			Date d2 = new Date(diff);

			data2 = formatter.format(d2);
		} catch (ParseException e) {
			e.printStackTrace();

		}
		// Returns "" when data1 does not match the formatter's pattern.
		return data2;
	}
	/**
	 * Get the formatted date string, format is "yyyy-MM-dd"
	 */
	public static String format2StringDate(Date date) {
		return formatter.format(date);
	}

	/**
	 * Get the formatted date string, format is "yyyy-MM-dd"
	 */
	public static String format2StringDate(Long date) {
		return formatter.format(date);
	}

	/**
	 * Get the formatted date string, format is "yyyy-MM-dd"
	 */
	public static String format2StringDate(String date) {
		return formatter.format(new Date(Long.parseLong(date)));
	}

	/**
	 * Get the formatted date string, format is "yyyy-MM-dd HH:mm:ss"
	 */
	public static String format2StringDateTime(Date date) {
		return formatterAndTime.format(date);
	}

	/**
	 * Get the formatted date string, format is "yyyy-MM-dd HH:mm:ss"
	 */
	public static String format2StringDateTime(Long date) {
		return formatterAndTime.format(date);
	}

	/**
	 * Get the formatted date string, format is "yyyy-MM-dd HH:mm:ss"
	 */
	public static String format2StringDateTime(String date) {
		return formatterAndTime.format(new Date(Long.parseLong(date)));
	}

	/**
	 * Get the formatted time string, format is "HH:mm"
	 */
	public static String format2StringTime(Date date) {
		return formatterOnlyTime.format(date);
	}

	/**
	 * Get the formatted time string, format is "HH:mm"
	 */
	public static String format2StringTime(String date) {
		return formatterOnlyTime.format(new Date(Long.parseLong(date)));
	}
	
	/**
	 * Get the formatted time string, format is "HH:mm"
	 */
	public static String format2StringTime(Long date) {
		return formatterOnlyTime.format(date);
	}
	/**
	 * 字符串数据转成时间戳
	 */
	public static String getTimeLong(String t) {
		String time;
		try {
			Date date = formatter.parse(t);
			time = String.valueOf(date.getTime());

		} catch (Exception e) {
			e.printStackTrace();
			// On parse failure this falls back to the current time rather than failing.
			time = String.valueOf(System.currentTimeMillis());
		}
		return time;
	}
	
	/**
	 * 字符串数据转成Date的字符串形式，失败时返回当前时间戳
	 */
	public static String getTimeLongs(String t) {
		String time;
		try {
			// Parsed by the Date(String) constructor, not by the fixed patterns above.
			Date date = new Date(t);
			time = String.valueOf(date);

		} catch (Exception e) {
			e.printStackTrace();
			time = String.valueOf(System.currentTimeMillis());
		}
		return time;
	}

	/**
	 * 字符串数据转成时间戳
	 */
	public static long getTimeLongss(String t) {
		long time;
		try {
			Date date = new Date(t);
			time = date.getTime();

		} catch (Exception e) {
			e.printStackTrace();
			time = System.currentTimeMillis();
		}
		return time;
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss"格式字符串转成时间戳，失败时返回0
	 */
	public static long format2TimeLong(String t) {
		long time;
		try {
			// The millisecond part is stripped first, so "…12:30:45.0" parses as "…12:30:45". Only
			// ParseException is caught; a null t is not handled here.
			String mtime = formatDateStr(t);
			Date date = formatterAndTime.parse(mtime);
			time = date.getTime();

		} catch (ParseException e) {
			e.printStackTrace();
			// 0 marks a failed parse, so callers must treat 0 as "no time".
			time = 0;
		} 
		return time;
	}
	
	
	/**
	 * 去掉毫秒
	 */
	public static String formatDateStr(String time) {
		String mTime = time;
		// Cuts at the first "." only. A string with no "." is returned unchanged. A null time
		// throws.
		if (mTime.indexOf(".") != -1) {
			mTime = time.substring(0, time.indexOf("."));
		}
		return mTime;
	}
	/**
	 * "yyyy-MM-dd"格式
	 */
	public static Date getformatDate(String time) {
		String mTime = formatDateStr(time);
		// Falls back to now when parsing fails.
		Date date = new Date();
		try {
			date = formatter.parse(mTime);
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		return date;
	}
	/**
     * 日期字符串规范为"yyyy-MM-dd"格式，解析失败时返回当前日期
     */
	public static String getformatDates(String time) {
		Date date = new Date();
		try {
			// Round-trips through the pattern, so any trailing time text after the date is
			// dropped. Unparseable input yields today's date.
			date = formatter.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formatter.format(date);
	}

	/**
	 * "HH:mm:ss" 格式->Date:
	 */
	public static Date getformatTime(String time) {
		String mTime = formatDateStr(time);
		Date date = new Date();
		try {
			// Only a time of day is parsed, so the date part of the result is the epoch day, not
			// today.
			date = formatterOnlyTimes.parse(mTime);
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		return date;
	}

	/**
     * 时间截取HH:mm
     */
	public static String getHHmm(String time) {
		try {
			// Expects "date time". With no space, or fewer than five characters after it, this
			// returns "". Errors, including null, are caught and also give "".
			String[] split = time.split(" ");
			if (split.length > 1) {
				return  split[1].substring(0,5);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 给日期的指定字段加上数量
	 * @param date
	 * @param calendarField
	 * @param amount
	 * @return
	 */
	private static Date add(Date date, int calendarField, int amount) {
		// Rejects null up front instead of letting Calendar fail later.
		if (date == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(calendarField, amount);
		return c.getTime();
	}

	/**
	 * 给日期加上天数
	 * @param date
	 * @param amount
	 * @return
	 */
	public static Date addDays(Date date, int amount) {
		// Overflow rolls into the next month or year, and a negative amount moves backwards.
		return add(date, Calendar.DATE, amount);
	}
}
