// Stand-in for the NIM avchatkit module's log helper: android.util.Log.
package com.netease.nim.avchatkit.common.log;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
