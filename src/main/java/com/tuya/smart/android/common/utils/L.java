/*
 * Gates d, i and w on the static logEnabled switch, which starts true, while e always reaches the
 * Android log. logToServer goes through i, so switching logging off silences it too.
 * String.valueOf logs a null msg as "null".
 */
package com.tuya.smart.android.common.utils;

import android.util.Log;

/**
 * SDK log facade. {@link #logToServer} keeps the line in the log as well; uploading it is
 * left to {@link com.tuya.smart.android.common.log.ILogUpload} where one is set.
 */
public class L {

    /**
     * This switch is shared by every caller, so one setLogSwitcher call changes logging for the
     * whole process.
     */
    private static boolean logEnabled = true;

    public static void setLogSwitcher(boolean enabled) {
        logEnabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (logEnabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        // Errors bypass the switch, so they stay visible with logging turned off.
        Log.e(tag, String.valueOf(msg));
    }

    public static void logToServer(String tag, String msg) {
        i(tag, msg);
    }
}
