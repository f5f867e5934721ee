/*
 * Builds and shows bottom-anchored popup windows, with a lazily created shared instance for
 * callers that want one popup reused.
 */
package com.garneno.kingpharmacist.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowS extends PopupWindow {
	static PopupWindowS intence;

	/**
	 * The first call's context creates the instance, and later calls return it and ignore their
	 * argument.
	 */
	public static PopupWindowS getIntence(Context context){
		if(intence==null)
			intence = new PopupWindowS(context);
		return intence;
	}
	public PopupWindowS(Context context) {
		super(context);
	}

	/**
	 * Creates a new popup on every call, separate from the shared instance, and shows it
	 * immediately.
	 */
	public static PopupWindowS getNormailP(View parent, View layout, Activity context, int w, int h, int x,
			int y) {
		PopupWindowS popupWindow;
		popupWindow = new PopupWindowS(context);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		if(w<=0)
			w=context.getWindowManager().getDefaultDisplay().getWidth();
		// A non-positive height falls back to half the display height minus 30; on a 1920-pixel
		// display, h=0 gives 930.
		if(h<=0)
			h=context.getWindowManager().getDefaultDisplay().getHeight()/2-30;
		popupWindow.setWidth(w);
		popupWindow.setHeight(h);

		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(layout);

		popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		// Centred horizontally at the bottom of the parent's window, offset by x and y.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, x, y);
		return popupWindow;
	}

	
}
