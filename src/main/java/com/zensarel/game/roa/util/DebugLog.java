/*
 * Sends messages to logcat under one fixed tag, with each method choosing only the priority: log
 * and debug use debug, logInfo and logEvent use info, logError and error use error, and trace uses
 * verbose.
 */
package com.zensarel.game.roa.util;

import android.util.Log;

/**
 * Logcat output. Every method joins its arguments, separated by spaces, into one message.
 */
public class DebugLog {

    private static final String TAG = "roa";

    public static void log(Object... parts) {
        Log.d(TAG, join(parts));
    }

    /** Ad and offer provider events. */
    public static void logEvent(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void logInfo(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void logError(Object... parts) {
        Log.e(TAG, join(parts));
    }

    public static void debug(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void error(Object... parts) {
        Log.e(TAG, join(parts));
    }

    public static void trace(Object... parts) {
        Log.v(TAG, join(parts));
    }

    /**
     * Null parts print as "null" through StringBuilder.append, and a call with no arguments logs
     * an empty message.
     */
    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
