/*
 * Holds shared codes: two integer response codes, three coupon states kept as strings, and three
 * IMVT integers from 0 to 2.
 */
package com.garneno.kingpharmacist.utils;

public class Constants {

	/**响应码**/
	public static final int RESPONSE_CODE1 = 301;
	public static final int RESPONSE_CODE2 = 302;
	

	/** 优惠券使用状态 1:未使用  2：已使用 3：已过期**/
	public static final String COUPON_TYPE_NUSED = "1";
	public static final String COUPON_TYPE_USED = "2";
	public static final String COUPON_TYPE_PAST = "3";
	public static final int IMVT_COM_MSG = 0;
	public static final int IMVT_TO_MSG = 1;
	public static final int IMVT_COM_MSG_DRUG = 2;
	
}
