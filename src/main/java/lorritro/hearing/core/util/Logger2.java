/*
 * Static wrappers around Android Log that write only when enabled is true and the message is
 * non-empty; the untagged variants share the XLog tag.
 */
package lorritro.hearing.core.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger2 {

    private static final String TAG = "XLog";

    /**
     * Starts false, so nothing is logged until a caller sets it to true.
     */
    public static boolean enabled = false;

    public static void debug(String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.d(TAG, log);
        }
    }

    public static void debugTagged(String tag, String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.d(tag, log);
        }
    }

    /**
     * The stack trace goes to standard error through printStackTrace rather than through Log, and
     * t must be non-null whenever logging proceeds.
     */
    public static void errorWithTrace(String tag, String msg, Throwable t) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
            t.printStackTrace();
        }
    }

    /**
     * Each byte becomes two uppercase hex digits and a space, so the bytes 0x0A and -1 print as
     * "0A FF "; null or empty arrays are skipped.
     */
    public static void debugHex(String tag, byte[] data) {
        if (enabled && data != null && data.length > 0) {
            StringBuilder stringBuilder = new StringBuilder(data.length);
            for (byte byteChar : data)
                stringBuilder.append(String.format("%02X ", byteChar));
            Log.d(tag, stringBuilder.toString());
        }
    }

    public static void warn(String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.w(TAG, log);
        }
    }

    public static void warnTagged(String tag, String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.w(tag, log);
        }
    }

    public static void error(String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.e(TAG, log);
        }
    }

    public static void errorTagged(String tag, String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.e(tag, log);
        }
    }

    public static void info(String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.i(TAG, log);
        }
    }

    public static void infoTagged(String tag, String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.i(tag, log);
        }
    }

    public static void verbose(String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.v(TAG, log);
        }
    }

    public static void verboseTagged(String tag, String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.v(tag, log);
        }
    }
}
