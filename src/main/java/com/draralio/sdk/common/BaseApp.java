package com.draralio.sdk.common;

import android.app.Application;
import android.content.Context;

/**
 * SDK 持有的应用上下文，由 YLInit.build() 设置。
 */
public class BaseApp {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Context get() {
        return sApp;
    }
}
