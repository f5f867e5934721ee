/*
 * Logs errors under the chat tag, and a null message is written as null.
 */
package com.garneno.kingpharmacist.ui.chat.chatting;

import android.util.Log;

/**
 * 聊天模块的日志。
 */
public class MLLog {
    private static final String TAG = "chat";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
