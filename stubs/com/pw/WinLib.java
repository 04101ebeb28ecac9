package com.pw;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pw.us.Setting;

/**
 * Stand-in for the WinLib ad SDK (not served): it has no ads, so every load reports the
 * listener's error callback on the main thread and show does nothing.
 */
public final class WinLib {
    public static final String NO_AD = "ad SDK stand-in: no ad";

    private WinLib() {
    }

    public static void load(Activity activity, Setting setting) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (setting.getIRewardAdListener() != null) {
                setting.getIRewardAdListener().onError(NO_AD);
            }
            if (setting.getIAppWallListener() != null) {
                setting.getIAppWallListener().onError(NO_AD);
            }
        });
    }

    public static void show(Activity activity, Setting setting) {
    }
}
