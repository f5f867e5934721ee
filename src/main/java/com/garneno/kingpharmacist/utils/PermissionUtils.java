/*
 * Reports whether each of five manifest permissions is granted, by asking the PackageManager with
 * the permission name and a fixed package name. The package name is hard-coded rather than read
 * from the context, so it must match the app's own package for the answers to apply to this app.
 */
package com.garneno.kingpharmacist.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {
	/** 判断是否有精确定位的权限 */
	public static boolean checkGPSPermission(Context context) {
		// Only PERMISSION_GRANTED yields true; any other result, including the denied result,
		// yields false.
		return context.getPackageManager().checkPermission(
				"android.permission.ACCESS_FINE_LOCATION",
				"com.garneno.kingpharmacist") == PackageManager.PERMISSION_GRANTED;
	}

	/** 判断是否有网络权限 */
	public static boolean checkNetWorkPermission(Context context) {
		return context.getPackageManager().checkPermission(
				"android.permission.INTERNET", "com.garneno.kingpharmacist") == PackageManager.PERMISSION_GRANTED;
	}

	/** 判断是否有打电话的权限 */
	public static boolean checkCallPermission(Context context) {
		return context.getPackageManager().checkPermission(
				"android.permission.CALL_PHONE", "com.garneno.kingpharmacist") == PackageManager.PERMISSION_GRANTED;
	}

	/** 判断是否授予获取短信的权限 */
	public static boolean checkSMSPermission(Context context) {
		return context.getPackageManager().checkPermission(
				"android.permission.READ_SMS", "com.garneno.kingpharmacist") == PackageManager.PERMISSION_GRANTED;
	}

	/** 判断是否授予使用摄像头的权限 */
	public static boolean checkCameraPermission(Context context) {
		return context.getPackageManager().checkPermission(
				"android.permission.CAMERA", "com.garneno.kingpharmacist") == PackageManager.PERMISSION_GRANTED;
	}
}
