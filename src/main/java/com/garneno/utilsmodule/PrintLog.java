/*
 * Wraps android.util.Log and System.out behind one static switch: after setHide(true), every
 * method here prints nothing. Appending "" turns a null message into the text "null" before it is
 * logged.
 */
package com.garneno.utilsmodule;

import android.util.Log;

public final class PrintLog {
    /**
     * Process-wide and false by default, so logging is on until setHide(true) is called.
     */
    private static boolean hide = false;

    public static void v(String tag, String msg) {
        if (!hide)
            Log.v(tag, msg + "");
    }

    public static void d(String tag, String msg) {
        if (!hide)
            Log.d(tag, msg + "");
    }

    public static void i(String tag, String msg) {
        if (!hide)
            Log.i(tag, msg + "");
    }

    public static void w(String tag, String msg) {
        if (!hide)
            Log.w(tag, msg + "");
    }

    public static void e(String tag, String msg) {
        if (!hide)
            Log.e(tag, msg + "");
    }

    public static void print(String msg) {
        if (!hide)
            System.out.println(msg + "");
    }
    
    public static void setHide(boolean bool) {
        hide = bool;
    }
}
