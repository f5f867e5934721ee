/*
 * Wraps Android logging and standard output behind one static switch. Every method checks the
 * shared hide flag first, so one setHide(true) call silences all later output. Prepending an empty
 * string turns null content into the text "null".
 */
package com.garneno.support.utils;

import android.util.Log;

public final class PrintLog {

	/**
	 * Starts false, so output is on until setHide is called.
	 */
	private static boolean hide = false;

	public static void v(String tag, String content) {
		if (!hide) {
			Log.v(tag, "" + content);
		}
	}

	public static void d(String tag, String content) {
		if (!hide) {
			Log.d(tag, "" + content);
		}
	}

	public static void i(String tag, String content) {
		if (!hide) {
			Log.i(tag, "" + content);
		}
	}

	public static void w(String tag, String content) {
		if (!hide) {
			Log.w(tag, "" + content);
		}
	}

	public static void e(String tag, String content) {
		if (!hide) {
			Log.e(tag, "" + content);
		}
	}

	public static void print(String content) {
		if (!hide) {
			System.out.println("" + content);
		}
	}

	public final static void setHide(boolean hide) {
		PrintLog.hide = hide;
	}

}
