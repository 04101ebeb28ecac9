// Stand-in for the Pangle CN (ByteDance) ad SDK (not served): SDK entry point; init stores the config, getAdManager hands out a manager whose loaders answer "no ad"
// (a reward-video load answers an ad once a test sets rewardVideoFill).
// The app also checks Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk") to detect the SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdTTAdNative();
        }

        @Override
        public String getSDKVersion() {
            return "stand-in";
        }
    };

    private static volatile TTAdConfig config;

    /** Set only by a test: reward-video loads answer an ad (NoAdTTAdNative). */
    public static boolean rewardVideoFill;

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return MANAGER;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    /** The config passed to init, or null before init. */
    public static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
