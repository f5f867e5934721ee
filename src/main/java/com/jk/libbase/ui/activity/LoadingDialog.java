/*
 * The dialog is built in code without a layout: a centred ProgressBar in a FrameLayout on a
 * transparent window, so only the spinner shows. The base screens call canShow as a guard before
 * constructing one.
 */
package com.jk.libbase.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The blocking spinner of the base screens.
 */
class LoadingDialog extends Dialog {

    LoadingDialog(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context);
        // This must run before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context);
        frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    /**
     * An Activity qualifies only while it is neither finishing nor destroyed. Any other non-null
     * context passes.
     */
    static boolean canShow(Context context) {
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
