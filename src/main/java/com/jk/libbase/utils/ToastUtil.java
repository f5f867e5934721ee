package com.jk.libbase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.teldanix.lib.HealthApplication;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        show(context, msg, false);
    }

    public static void showCenterToast(String msg) {
        show(null, msg, true);
    }

    public static void showCenterToast(int resId) {
        Context ctx = HealthApplication.getContext();
        if (ctx != null) {
            show(ctx, ctx.getString(resId), true);
        }
    }

    public static void showCenterToast(Context context, String msg) {
        show(context, msg, true);
    }

    public static void showCenterText(String msg) {
        show(null, msg, true);
    }

    public static void showSuccessStatusToast(String msg) {
        show(null, msg, true);
    }

    private static void show(Context context, String msg, boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context ctx = context != null ? context.getApplicationContext() : HealthApplication.getContext();
        if (ctx == null) {
            return;
        }
        Runnable show = () -> {
            Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
