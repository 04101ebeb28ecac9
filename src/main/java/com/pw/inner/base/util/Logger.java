/*
 * Debug logging gate: the log methods write to the Android log under one fixed tag, and only while
 * the static debug flag is true.
 */
package com.pw.inner.base.util;

import android.util.Log;

public class Logger {
    /**
     * False by default; set it to true to let logError, logInfo and logWarn produce output.
     */
    public static boolean debug;

    // The trace methods do nothing; only the log* methods produce output.
    public static void traceBlank() {
    }

    public static void traceException(Throwable e) {
    }

    public static void traceMessage(String msgStr) {
    }

    public static void traceTagged(String tag, String msg) {
    }

    public static void logError(String msg) {
        if (!debug) return;
        Log.e("winss_debug", msg);
    }

    public static void logInfo(String msg) {
        if (!debug) return;
        Log.i("winss_debug", msg);
    }

    public static void logWarn(String msg) {
        if (!debug) return;
        Log.w("winss_debug", msg);
    }
}
