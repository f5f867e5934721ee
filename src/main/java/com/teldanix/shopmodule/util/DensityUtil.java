/*
 * Converts between dp, sp and pixels, reports screen size, reads the status bar height and gives
 * views a drop-shadow background. Methods without a Context parameter read the static mContext, so
 * init must run first. The exception is dip2px, which falls back to the application context on its
 * own.
 */
package com.teldanix.shopmodule.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.teldanix.lib.HealthApplication;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewDrawable;

import java.lang.reflect.Field;

public class DensityUtil {
	/**
	 * Shared by every Context-free method; px2dip, px2sp, sp2px and the screen-size getters throw
	 * NullPointerException if neither init nor dip2px has set it.
	 */
	private static Context mContext=null;
	
	public static void init(Context context) {
		mContext = context;
	}

	//添加阴影布局
	public static void addShadowLayout(View view){
		// Semi-transparent black shadow, offset down by 0.5dp with a 5dp blur radius; both sizes
		// are converted through dip2px.
		ShadowProperty mShadowProperty = new ShadowProperty()
				.setShadowColor(0x77000000)
				.setShadowDy(DensityUtil.dip2px(0.5f))
				.setShadowRadius(DensityUtil.dip2px(5f));

        ShadowViewDrawable mShadowViewDrawable = new ShadowViewDrawable(mShadowProperty, 0,0,0);
		ViewCompat.setBackground(view,mShadowViewDrawable);
		// Puts the view on a software layer, so the shadow drawable is rendered in software.
		ViewCompat.setLayerType(view, ViewCompat.LAYER_TYPE_SOFTWARE,null);
	}
	/**
	 * Resolves the platform's internal status_bar_height dimension by reflection; any failure
	 * along the way is caught and leaves the result at 0.
	 */
	public static int getStatusBarByReflex(Context context){
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int resourceId = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The static field holds a resource id, which is read through its string form and
            // parsed back to an int.
            resourceId = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sbar;
    }
	//获得屏幕高度
	public static final float getHeightInPx() {
		return mContext.getResources().getDisplayMetrics().heightPixels;
	}
	// 获得屏幕宽度
	public static final float getWidthInPx() {
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}
	// 获得屏幕高度
	public static final int getHeightInDp() {
		final float height = mContext.getResources().getDisplayMetrics().heightPixels;
		return px2dip(height);
	}
	// 获得屏幕宽度
	public static final int getWidthInDp() {
		final float width = mContext.getResources().getDisplayMetrics().widthPixels;
		return px2dip(width);
	}
	// 适应屏幕的列数据平均划分宽度
	public static final int getOrderBtnWidth(int Number) {
		// The arithmetic is integer before conversion: Number 374 gives (374 - 54) / 4 = 80, then
		// dip2px(80); any remainder is dropped.
		return dip2px((Number - 54) / 4);
	}


	/*
	 * *<pre> * 根据手机的分辨率从 dp 的单位 转成为 px(像素) * </pre>
	 */
	public static int dip2px(float dp) {
		// Lazy fallback so this works before init; the context then stays in mContext for later
		// calls.
		if (mContext==null){
			mContext= HealthApplication.getContext();
		}
		try {
			final float scale = mContext.getResources().getDisplayMetrics().density;
			// Adding 0.5 rounds to nearest for positive values: 5dp at density 2.75 is 13.75 + 0.5
			// = 14.25, returned as 14.
			return (int) (dp * scale + 0.5f);
		} catch (Exception e) {
			return 0;
		}
	}

	/*
	 * <pre> * 根据手机的分辨率从 px(像素) 的单位 转成为 dp * </pre>
	 */
	public static int px2dip(float pxValue) {
		// Unlike dip2px, there is no fallback here.
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(float pxValue) {
		// scaledDensity includes the user's font-size setting, so sp results change with it.
		float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(float spValue) {
		float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	// dp转px
	public static float dpToPx(Context context, float dp) {
		return getAbsValue(context, dp, TypedValue.COMPLEX_UNIT_DIP);
	}
	public static float pxToDp(Context context, float px){
		float scale = context.getResources().getDisplayMetrics().density;
		return px/scale;
	}
	// sp转px
	public static float spToPx(Context context, float sp) {
		return getAbsValue(context, sp, TypedValue.COMPLEX_UNIT_SP);
	}

	private static float getAbsValue(Context context, float dp, int unit) {
		return TypedValue.applyDimension(unit, dp, context.getResources()
				.getDisplayMetrics());
	}

	/**
	 * 根据手机分辨率将dp转化为px
	 *
	 */
	public static float dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Returns a float with the 0.5 still added and not truncated: 10dp at density 2 gives
		// 20.5.
		return dpValue * scale + 0.5f;
	}

	/**
	 * 获取屏幕宽度
	 *
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 获取屏幕高度
	 *
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 获取减去status bar的高度
	 */
	public static int getScreenHeightWithoutStatusBar(Context context) {
		// Full display height minus the status bar height reported by AppTools.
		return context.getResources().getDisplayMetrics().heightPixels
				- AppTools.getStatusBarHeight(context);
	}



}
