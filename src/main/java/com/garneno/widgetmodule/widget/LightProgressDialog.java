/*
 * create builds the dialog through the private constructor and sets its view to a horizontal row
 * with a spinner and the loading text, padded by 16dp. The dialog is returned unshown, so the
 * caller calls show() and later dismiss().
 */
package com.garneno.widgetmodule.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of the screens: a spinner and "加载中...".
 */
public class LightProgressDialog extends AlertDialog {

    public static AlertDialog create(Context context) {
        LightProgressDialog dialog = new LightProgressDialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // The size comes from the application context's density, not from the given context: 16dp
        // is 48 px at density 3, and 0 if the density can't be read.
        int pad = DensityUtil.dip2px(16);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        // Left padding only, to space the text from the spinner.
        text.setPadding(pad, 0, 0, 0);
        content.addView(text);
        dialog.setView(content);
        return dialog;
    }

    private LightProgressDialog(Context context) {
        super(context);
    }
}
