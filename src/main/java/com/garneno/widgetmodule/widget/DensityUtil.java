package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.view.View;

import com.garneno.support.ApplicationForModule;
import com.wangjie.shadowviewhelper.ShadowProperty;
import com.wangjie.shadowviewhelper.ShadowViewDrawable;

import java.lang.reflect.Field;

/**
 * Screen sizes and dp/sp/px conversion for the modules (as the shop module's DensityUtil), on the
 * application context; plus the flag the home page keeps for its item refresh.
 */
public class DensityUtil {

    public static boolean IS_MAIN_ITEM_UPDATE = false;

    private static Context context() {
        return ApplicationForModule.appContext;
    }

    /** A shadow around the view (partly transparent black, 0.5dp down, 5dp blur). */
    public static void addShadowLayout(View view) {
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x77000000)
                .setShadowDy(dip2px(0.5f))
                .setShadowRadius(dip2px(5f));
        view.setBackground(new ShadowViewDrawable(shadowProperty, 0, 0, 0));
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /** The status bar height from the framework's dimension, 0 when it can't be read. */
    public static int getStatusBarByReflex(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(c.newInstance()).toString());
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static final float getHeightInPx() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static final float getWidthInPx() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static final int getWidthInDp() {
        return px2dip(getWidthInPx());
    }

    /** Width (px) of one of four order buttons in a row Number dp wide. */
    public static final int getOrderBtnWidth(int Number) {
        return dip2px((Number - 54) / 4);
    }

    public static int dip2px(float dp) {
        try {
            final float scale = context().getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int px2dip(float pxValue) {
        final float scale = context().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        float fontScale = context().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static float dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
