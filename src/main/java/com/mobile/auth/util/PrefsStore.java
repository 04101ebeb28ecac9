/*
 * Static preference helpers whose logic is native. The class-level synchronized methods share one
 * lock on PrefsStore.class, while the generic a and b overloads and a(Context, String, String) are
 * not synchronized.
 */
package com.mobile.auth.util;

import android.content.Context;

import com.mobile.auth.model.AuthConfig;

public class PrefsStore {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public static synchronized void saveSlsKey(Context context, String key) {
        // The lock is reentrant, so calling the synchronized b from this synchronized method does
        // not block.
        PrefsStore.b(context, "AUTH_LIMIT_SLS_KEY", key);

    }

    public static synchronized native AuthConfig a(Context context);

    public static native <T> T a(Context context, String sp, String key, T v);

    public static synchronized native void a(Context context, AuthConfig authConfig);

    public static native boolean a(Context context, String sp, String key);

    public static synchronized native int b(Context context, String key);

    public static synchronized native void b(Context context);

    public static synchronized native void b(Context context, String key, String value);

    public static native <T> void b(Context context, String sp, String key, T v);

    public static synchronized native int c(Context context, String sp, String key);

}
