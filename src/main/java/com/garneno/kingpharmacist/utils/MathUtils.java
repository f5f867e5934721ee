package com.garneno.kingpharmacist.utils;

import java.text.DecimalFormat;

/**
 * 数据计算格式化，保留小数
 * 
 */
public class MathUtils {
	private static DecimalFormat df = new DecimalFormat("0.00"); // 初始化时，保留两位小数、

	/**
	 * 四舍五入方式保留两位小数
	 * 
	 * @param i
	 *            需要格式化的浮点数
	 * @return 格式化后的字符串
	 */
	public static String formatPrice(float i) {

		return df.format(i);
	}

	/**
	 * 四舍五入方式保留两位小数
	 * 
	 * @param d
	 *            需要格式化的浮点数
	 * @return 格式化后的字符串
	 */
	public static String formatPrice(double d) {

		return df.format(d);
	}

	/**
	 * 按指定的小数位数取整，位数小于0时原样返回
	 * 
	 * @param f 需要处理的数值
	 * @param b 保留的小数位数
	 * @return 处理后的数值
	 */
	public static float roundingPrice(float f,int b) {
		float showPrice = f;
		if(b >= 0){
			double intpart = b;
			showPrice = (float) (Math.rint(showPrice*Math.pow(10, intpart)) / Math.pow(10,
					intpart));
		}
		return showPrice;
	}

	/**
	 * 按指定的小数位数取整，位数小于0时原样返回
	 * 
	 * @param d 需要处理的数值
	 * @param b 保留的小数位数
	 * @return 处理后的数值
	 */
	public static double roundingPrice(double d,int b) {
		double showPrice = d;
		if(b >= 0){
			double intpart = b;
			showPrice = Math.rint(d * Math.pow(10, intpart))
					/ Math.pow(10, intpart);
		}		
		return showPrice;
	}

}
