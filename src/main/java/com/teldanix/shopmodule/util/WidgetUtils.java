/*
 * Static view helpers for the shop screens. They convert dp to pixels, which getTagView uses for
 * its padding. They set a view's width and height through its layout params, creating params when
 * there are none. They make the status bar transparent and size a placeholder view to its height,
 * with a light-mode variant for the browser screen. They also build the small red text tags shown
 * on items. None of them keeps state.
 */
package com.teldanix.shopmodule.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;

public class WidgetUtils {

    /**
     * applyDimension returns a float, and the cast truncates it. For example, 3 dp at density 1.5
     * is 4.5, which becomes 4 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void setWidgetWH(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view without params gets plain ViewGroup params, which the parent may replace with its
        // own type.
        if (lp == null) lp = new ViewGroup.LayoutParams(width, height);
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setWidgetWidth(View view, int width) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // With no params yet, the height defaults to WRAP_CONTENT and only the width is set.
        if (lp == null) lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /** Makes the status-bar placeholder view as tall as the status bar and the bar transparent. */
    public static void initStatusBar(Context context, View statusView) {
        if (context instanceof Activity) BarUtils.transparentStatusBar((Activity) context);
        if (statusView != null) {
            ViewGroup.LayoutParams lp = statusView.getLayoutParams();
            // A placeholder view with no layout params keeps its height, and only the bar's
            // transparency is applied.
            if (lp != null) {
                lp.height = BarUtils.getStatusBarHeight();
                statusView.setLayoutParams(lp);
            }
        }
    }

    /** The same for the browser screen, whose status bar stays light. */
    public static void initStatusBarBrowser(Activity activity, View statusView) {
        initStatusBar(activity, statusView);
        // Light mode is set after initStatusBar so it comes on top of the transparent bar setup.
        BarUtils.setStatusBarLightMode(activity, true);
    }

    /** A small tag: type 0 outlined, type 1 filled. */
    public static TextView getTagView(Context context, int type, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setGravity(Gravity.CENTER);
        // The tag gets 3 dp of padding on each side and none above or below.
        tv.setPadding(dp2px(context, 3), 0, dp2px(context, 3), 0);
        // Any type other than 1 gets only red text, with no background set here.
        if (type == 1) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(Color.parseColor("#F23C3C"));
        } else {
            tv.setTextColor(Color.parseColor("#F23C3C"));
        }
        return tv;
    }
}
