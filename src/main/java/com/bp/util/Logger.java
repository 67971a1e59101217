/*
 * Writes every message to the Android log under the one tag "bp", at debug, info, warning or error
 * level, with or without a throwable's stack trace.
 */
package com.bp.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class Logger {

    private static final String TAG = "bp";

    public static void debug(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(Throwable e) {
        // The throwable's own text is the message, and its stack trace follows.
        Log.d(TAG, String.valueOf(e), e);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        // The message is always "exception"; only the stack trace tells errors apart.
        Log.e(TAG, "exception", e);
    }
}
