package com.garneno.kingpharmacist.invariant;

/**常量类*/
public class Constants {
	/**模拟刷新长度 */
	public static final int SIMULATED_REFRESH_LENGTH = 5000;
	
	/**药品类型*/
	public static final String DRUGTYPE = "drugtype";
}
