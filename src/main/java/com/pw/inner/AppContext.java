package com.pw.inner;

import android.content.Context;

/**
 * The application context the SDK's dialogs and reports use; set from the activity of the first
 * load (WinLib.load).
 */
public class AppContext {
    private static Context context;

    public static void init(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
