/*
 * Converts numbers for display: strings become doubles with a zero fallback, prices are rounded
 * half-up through BigDecimal and then given a currency sign, thousands grouping and two decimals,
 * and whole values print without a fractional part.
 */
package com.garneno.support.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

	/**
	 * Throwing keeps even reflective construction from succeeding, since the class offers only
	 * static methods.
	 */
	private NumberUtils() {
		throw new IllegalArgumentException("工具类不能初始化");
	}

	/**
	 * 获取价格的格式化规则（格式：¥###,##0.00）
	 * 
	 * @return
	 */
	public static DecimalFormat getPriceDecimalFormat() {
		// A new instance comes back on each call because DecimalFormat is not thread-safe.
		return new DecimalFormat("¥###,##0.00");
	}

	/**
	 * 按指定精度四舍五入后格式化价格
	 * 
	 * @param d
	 *            价格
	 * @param scale
	 *            精度
	 * @return
	 */
	public static String getPriceDecimalFormat(double d, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		// Rounding in BigDecimal first means 2.345 with scale 2 becomes 2.35. The pattern always
		// shows two decimals, so 2.5 with scale 0 rounds to 3 and prints as ¥3.00.
		double result_b = BigDecimal.valueOf(d).setScale(scale, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		return NumberUtils.getPriceDecimalFormat().format(result_b);
	}

	/**
	 * Null, empty or unparseable text all give 0, so a caller cannot tell bad input from a real
	 * zero.
	 */
	public static double getDouble(String str_double) {
		double d = 0;
		try {
			if (!TextUtils.isEmpty(str_double)) {
				d = Double.valueOf(str_double);
			}
		} catch (NumberFormatException ignored) {
			// ignored
		}
		return d;
	}

	/**
	 * 获取BigDecimal number double
	 * 
	 * @param b
	 * @return
	 */
	public static String getShowDouble(BigDecimal b) {
		// Rounds to two places, then drops a zero fraction: 3.004 gives "3", while 3.456 gives
		// "3.46".
		double result_b = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		int int_b = (int) result_b;
		return (result_b - int_b) != 0 ? result_b + "" : int_b + "";
	}

	/**
	 * 获取double number double
	 * 
	 * @param b
	 * @return
	 */
	public static String getShowDouble(double b, DecimalFormat format) {
		// With no format, a fractional value uses Double's own string, so 1.5 gives "1.5" and 2.0
		// gives "2".
		int int_b = (int) b;
		return (b - int_b) != 0 ? ((format != null) ? format.format(b) : b + "")
				: int_b + "";
	}
	
	public static String getShowFloat(float b, DecimalFormat format) {
		int int_b = (int) b;
		return (b - int_b) != 0 ? ((format != null) ? format.format(b) : b + "") : int_b + "";
	}
}
