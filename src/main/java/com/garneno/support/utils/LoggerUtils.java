/*
 * Gates the orhanobut Logger behind the build's DEBUG flag, so each logging method does nothing
 * when that flag is false or cannot be read. The overloads that take a separate tag set it with
 * Logger.t just before logging and append the current Joda DateTime to the message.
 */
package com.garneno.support.utils;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;

import org.joda.time.DateTime;

/**
 * Logger工具类
 */
public class LoggerUtils {

    /**
     * Read once when the class loads; Boolean.FALSE is the fallback handed to BuildConfigUtils, so
     * logging stays off unless DEBUG is found true.
     */
    private static boolean isDebuggable = BuildConfigUtils.getBuildConfigValue("DEBUG", Boolean.FALSE);

    public static void clear() {
        if (isDebuggable) {
            Logger.resetSettings();
        }
    }

    /**
     * The t methods are not gated and return Logger's Printer whatever the DEBUG flag is.
     */
    public static Printer t(String tag) {
        return Logger.t(tag);
    }

    public static Printer t(int methodOffset) {
        return Logger.t(methodOffset);
    }

    public static Printer t(String tag, int methodOffset) {
        return Logger.t(tag, methodOffset);
    }

    /**
     * Overload resolution prefers fixed arity, so d("x=%s", "5") calls d(String tag, String
     * message) and treats "x=%s" as the tag; cast the argument to Object to reach this formatting
     * overload.
     */
    public static void d(String message, Object... args) {
        if (isDebuggable) {
            Logger.d(message, args);
        }
    }

    public static void e(String message, Object... args) {
        if (isDebuggable) {
            // Passing null as the throwable selects Logger's e(Throwable, String, Object...)
            // overload and logs without a stack trace.
            Logger.e(null, message, args);
        }
    }

    public static void e(Throwable throwable, String message, Object... args) {
        if (isDebuggable) {
            Logger.e(throwable, message, args);
        }
    }

    public static void i(String message, Object... args) {
        if (isDebuggable) {
            Logger.i(message, args);
        }
    }

    public static void v(String message, Object... args) {
        if (isDebuggable) {
            Logger.v(message, args);
        }
    }

    public static void w(String message, Object... args) {
        if (isDebuggable) {
            Logger.w(message, args);
        }
    }

    public static void wtf(String message, Object... args) {
        if (isDebuggable) {
            Logger.wtf(message, args);
        }
    }

    public static void d(String tag, String message) {
        if (isDebuggable) {
            // Logger.t sets the tag for the next log call, which is the line right after it.
            Logger.t(tag);
            Logger.d(message + " " + DateTime.now());
        }
    }

    public static void e(String tag, String message) {
        if (isDebuggable) {
            Logger.t(tag);
            // Without the cast, a bare null would make the call ambiguous between Logger.e(String,
            // Object...) and the Throwable overload.
            Logger.e((Throwable) null, message + " " + DateTime.now());
        }
    }

    public static void e(Throwable throwable, String tag, String message) {
        if (isDebuggable) {
            Logger.t(tag);
            Logger.e(throwable, message + " " + DateTime.now());
        }
    }

    public static void i(String tag, String message) {
        if (isDebuggable) {
            Logger.t(tag);
            Logger.i(message + " " + DateTime.now());
        }
    }

    public static void v(String tag, String message) {
        if (isDebuggable) {
            Logger.t(tag);
            Logger.v(message + " " + DateTime.now());
        }
    }

    public static void w(String tag, String message) {
        if (isDebuggable) {
            Logger.t(tag);
            Logger.w(message + " " + DateTime.now());
        }
    }

    public static void wtf(String tag, String message) {
        if (isDebuggable) {
            Logger.t(tag);
            Logger.wtf(message + " " + DateTime.now());
        }
    }

    public static void json(String json) {
        if (isDebuggable) {
            Logger.json(json);
        }
    }

    public static void xml(String xml) {
        if (isDebuggable) {
            Logger.xml(xml);
        }
    }
}
