/*
 * Thin wrapper over android.util.Log that writes at error, debug or info level under the single
 * tag "ASC"; String.valueOf logs a null message as "null".
 */
package com.selvovel.asc.utils;

import android.util.Log;

/**
 * Log lines under one tag.
 */
public class LogUtils {

    private static final String TAG = "ASC";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
