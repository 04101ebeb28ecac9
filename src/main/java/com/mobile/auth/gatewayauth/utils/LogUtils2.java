package com.mobile.auth.gatewayauth.utils;

import android.util.Log;

public final class LogUtils2 {
    private static final String TAG = "PhoneNumberAuth";

    private LogUtils2() {
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
