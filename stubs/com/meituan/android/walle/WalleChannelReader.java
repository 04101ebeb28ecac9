// Stand-in for the Walle library (not served): returns the market channel from the app's
// manifest <meta-data android:name="CHANNEL">, or the given default when it is absent.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class WalleChannelReader {
    private static final String CHANNEL_KEY = "CHANNEL";

    private WalleChannelReader() {
    }

    @SuppressWarnings("deprecation") // Bundle.get: the value may be a String or a number
    public static String getChannel(Context context, String defaultChannel) {
        if (context == null) {
            return defaultChannel;
        }
        try {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(CHANNEL_KEY);
                if (value != null && value.toString().length() > 0) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // fall through to the default
        }
        return defaultChannel;
    }
}
