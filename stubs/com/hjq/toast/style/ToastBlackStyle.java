// Stand-in for hjq ToastUtils' ToastBlackStyle (com.hjq.toast.style): white text on a rounded black box.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class ToastBlackStyle {
    private final Context context;

    public ToastBlackStyle(Context context) { this.context = context; }

    /** A view for a toast of this style. */
    public TextView createView(Context c) {
        float d = c.getResources().getDisplayMetrics().density;
        TextView view = new TextView(c);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (24 * d), (int) (12 * d), (int) (24 * d), (int) (12 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xB3000000);
        bg.setCornerRadius(8 * d);
        view.setBackground(bg);
        return view;
    }
}
