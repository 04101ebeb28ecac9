// Stand-in for the Kuaishou (KS Union) ad SDK (not served): SDK entry point; init stores the config, the load manager answers "no ad".
// The app also checks Class.forName("com.kwad.sdk.api.KsAdSDK") to detect the SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {

    /** The SDK's "no ad returned" error code. */
    private static final int NO_AD_CODE = 40003;
    private static final String NO_AD_MESSAGE = "ad SDK stand-in: no ad";

    private static volatile SdkConfig config;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadFeedAd(KsScene scene, final FeedAdListener listener) {
            if (listener != null) post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }

        @Override
        public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
            if (listener != null) post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
            if (listener != null) post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
            if (listener != null) post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
        }
    };

    private KsAdSDK() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    /** The config passed to init, or null before init. */
    public static SdkConfig getConfig() {
        return config;
    }

    public static String getAppId() {
        SdkConfig c = config;
        return c == null ? null : c.getAppId();
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
