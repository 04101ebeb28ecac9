// Stand-in for the Pangle CN (ByteDance) ad SDK (not served): the loader behind TTAdManager.createAdNative. Every load reports onError
// (code 20001, the SDK's no-fill code) on the main thread; nothing is fetched. Only after a test's TTAdSdk.rewardVideoFill = true
// does a reward-video load answer an ad, whose show plays its listener's shown, video complete, reward verify (the slot's reward)
// and close; no video is drawn.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

final class NoAdTTAdNative implements TTAdNative {

    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MESSAGE = "ad SDK stand-in: no ad";

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void noExpressAd(final NativeExpressAdListener listener) {
        if (listener != null) post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noExpressAd(listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noExpressAd(listener);
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noExpressAd(listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noExpressAd(listener);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        if (listener != null) post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        loadSplashAd(adSlot, listener);
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (listener != null) post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        if (!TTAdSdk.rewardVideoFill) {
            post(() -> listener.onError(NO_AD_CODE, NO_AD_MESSAGE));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd() {
            private RewardAdInteractionListener shown;

            @Override
            public int getInteractionType() {
                return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
            }

            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                shown = listener;
            }

            @Override
            public void setDownloadListener(TTAppDownloadListener listener) {
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                post(() -> {
                    if (shown != null) {
                        shown.onAdShow();
                        shown.onVideoComplete();
                        shown.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName());
                        shown.onAdClose();
                    }
                });
            }

            @Override
            public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scenes) {
                showRewardVideoAd(activity);
            }
        };
        post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
        });
    }
}
