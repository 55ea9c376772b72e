package com.wa.sdk.common.utils;

import android.util.Log;

/**
 * SDK log over android.util.Log. Debug and info lines are written only while logcat is enabled;
 * errors are always written.
 */
public final class LogUtil {

    /**
     * Volatile, so a switch made on one thread is seen by logging on other threads.
     */
    private static volatile boolean enabled = false;

    private LogUtil() {}

    public static void enableLogcat() {
        enabled = true;
    }

    public static void disableLogcat() {
        enabled = false;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    /**
     * Errors skip the switch and reach logcat even while logging is disabled.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
