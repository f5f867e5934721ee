package com.garneno.basemodule.jpush;

import android.content.Context;

/**
 * Push helpers: remembers whether this device is bound to the push service on the server
 * (membercenter/v1/push/appDevices answered).
 */
public class Utils {

    private static final String PREFS = "jpush";
    private static final String KEY_BIND = "isBind";

    public static void setBind(Context context, boolean bind) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_BIND, bind).apply();
    }
}
