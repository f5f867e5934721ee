package com.jk.libbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens shared screens by name (the login screen lives in another module).
 */
public class RouterCommonUtils {

    public static void goLogin(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, "com.jk.modulelogin.activitys.LoginGetNetActivity");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
