/*
 * Shows toasts through one shared Toast. The first call creates it from the context stored by
 * setContext; later calls replace its text and duration and show it again instead of creating a
 * new toast.
 */
package com.ixretec.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static Context _context;
    public static Toast toastInstance;

    public static void setContext(Context ctx){
        _context = ctx;
    }

    /**
     * 显示toast提示
     *
     * @param msg      提示语
     * @param duration Toast时长@see android.widget.Toast.LENGTH_SHORT
     */
    public static void showToast(String msg, int duration) {
        if (toastInstance != null) {
            toastInstance.setText(msg);
            toastInstance.setDuration(duration);
            toastInstance.show();
        } else {
            toastInstance = Toast.makeText(_context, msg, duration);
            toastInstance.show();
        }
    }
}
