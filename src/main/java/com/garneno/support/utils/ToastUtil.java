/*
 * Shows toast messages by two routes. showToast goes through the ToastUtils library, which init
 * sets up with a dark style and centred gravity. The center and position variants reuse one
 * platform Toast kept in a static field. init must run first, since it also stores the context
 * that platform toast is created from.
 */
package com.garneno.support.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.garneno.support.ApplicationForModule;

/**
 * 提示框
 *
 */
public class ToastUtil {

	private static Toast toastInstance;

	/**
	 * Set only by init; the platform toast is built from it.
	 */
	private static Context _context;

	/**
	 * Given where the platform expects LENGTH_SHORT or LENGTH_LONG, hence the WrongConstant
	 * suppressions.
	 */
	private static final int durationDef = 2000;

	public static void init(Context context){
		_context = context;
		ToastUtils.init((Application) ApplicationForModule.appContext);
		ToastUtils.initStyle(new ToastBlackStyle(ApplicationForModule.appContext));
		ToastUtils.setGravity(Gravity.CENTER,0,0);
	}

	@SuppressLint("WrongConstant")
	public static void showToast(String msg,int duration){
		// duration is not passed on; the library decides how long the message stays.
		ToastUtils.show(msg);
	}

	public static void showToast(String msg) {
		showToast(msg,durationDef);
	}

	@SuppressLint("WrongConstant")
	public static void showToastCenter(String msg) {
		// Reusing the one instance replaces the text of a toast already showing instead of
		// stacking a new one.
		if (toastInstance != null) {
			toastInstance.setText(msg);
			toastInstance.setDuration(durationDef);
			toastInstance.setGravity(Gravity.CENTER, 0, 0);
			toastInstance.show();
		} else {
			toastInstance = Toast.makeText(_context, null, durationDef);
			toastInstance.setText(msg);
			toastInstance.setGravity(Gravity.CENTER, 0, 0);
			toastInstance.show();
		}
	}
	
	@SuppressLint("WrongConstant")
	public static void showToastByXy(String msg, int x, int y) {
		if (toastInstance != null) {
			toastInstance.setText(msg);
			toastInstance.setDuration(durationDef);
			// With TOP gravity, y measures down from the top edge.
			toastInstance.setGravity(Gravity.TOP, x, y);
			toastInstance.show();
		} else {
			toastInstance = Toast.makeText(_context, null, durationDef);
			toastInstance.setText(msg);
			toastInstance.setGravity(Gravity.TOP, x, y);
			toastInstance.show();
		}

	}

}
