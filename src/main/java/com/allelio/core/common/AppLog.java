/*
 * Sends messages to Android's Log under the caller's tag and stack traces under the fixed tag
 * AppLog.
 */
package com.allelio.core.common;

import android.util.Log;

/**
 * Log facade that accepts null messages.
 */
public class AppLog {

    private AppLog() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void printStackStrace(Throwable e) {
        // The throwable's own string is the message, and its stack trace follows it.
        Log.e("AppLog", String.valueOf(e), e);
    }
}
