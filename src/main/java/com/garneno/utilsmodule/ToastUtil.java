/*
 * Shows text in one static Toast that is reused, so a new message replaces the one on screen
 * instead of queuing behind it. init must run before the first show, because the Toast is created
 * from the stored context. Each show method resets the text, duration and gravity, because the
 * shared Toast keeps whatever the previous call set.
 */
package com.garneno.utilsmodule;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * @Description Toast 自定义 工具类
 */

public class ToastUtil {
    private static Toast toastInstance;
    private static Context _context;
    /**
     * Passed unchanged to makeText and setDuration as the Toast duration value.
     */
    private static final int durationDef = 1500;

    public static void init(Context pContext) {
        _context = pContext;
    }

    /**
     * 展示自定义Toast
     *
     * @param text     提示文本
     * @param duration 提示时间
     */
    public static void showToast(String text, int duration) {
        if (toastInstance != null) {
            toastInstance.setText(text);
            toastInstance.setDuration(duration);
            toastInstance.setGravity(Gravity.CENTER, 0, 0);
            toastInstance.show();
        } else {
            // The first show creates the Toast with the caller's duration, and later shows apply
            // it through setDuration.
            toastInstance = Toast.makeText(_context, null, duration);
            toastInstance.setText(text);
            toastInstance.setGravity(Gravity.CENTER, 0, 0);
            toastInstance.show();
        }
    }

    /**
     * 展示自定义Toast
     *
     * @param text 提示文本居中展示
     */
    public static void showToast(String text) {
        showToastCenter(text);
    }

    public static void showToastCenter(String text) {
        if (toastInstance != null) {
            toastInstance.setText(text);
            // Reset on each call, because the shared Toast may still hold a duration set by
            // showToast(text, duration).
            toastInstance.setDuration(durationDef);
            toastInstance.setGravity(Gravity.CENTER, 0, 0);
            toastInstance.show();
        } else {
            toastInstance = Toast.makeText(_context, null, durationDef);
            toastInstance.setText(text);
            toastInstance.setGravity(Gravity.CENTER, 0, 0);
            toastInstance.show();
        }
    }

    public static void showToastByXy(String text, int x, int y) {
        if (toastInstance != null) {
            toastInstance.setText(text);
            toastInstance.setDuration(durationDef);
            // Top gravity with the caller's offsets; the other methods set gravity back to centre,
            // so this position does not carry over.
            toastInstance.setGravity(Gravity.TOP, x, y);
            toastInstance.show();
        } else {
            toastInstance = Toast.makeText(_context, null, durationDef);
            toastInstance.setText(text);
            toastInstance.setGravity(Gravity.TOP, x, y);
            toastInstance.show();
        }
    }
}
