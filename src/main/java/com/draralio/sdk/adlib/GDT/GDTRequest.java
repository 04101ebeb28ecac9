/*
 * Wraps the com.qq.e ad SDK's banner, interstitial, full-screen video, native express, rewarded
 * video and splash ads behind static request methods that report to a YLAdListener. Each request
 * builds an SDK ad object whose anonymous listener turns SDK callbacks into error, success, show,
 * click, close, time-over or skip calls. Most requests store the SDK object in the AdEntity
 * through setLoad and then start loading. That load slot is the state the methods share: the
 * interstitial callbacks and showRewardVideo read it back to show the ad once it arrives, and
 * destroy releases what it holds. Interstitial, full-screen video and rewarded ads show themselves
 * as soon as they load, while banner, native and splash results are handed to the caller as views.
 */
package com.draralio.sdk.adlib.GDT;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

import java.util.List;

/**
 * Holds no state of its own: every method is static and gets the listener, entity, ids and
 * activity on each call, so whatever must outlive a request lives in the AdEntity's load slot.
 */
public class GDTRequest {

    /**
     * Releases the SDK object that a request stored with setLoad, covering native express views,
     * banners and interstitials. A RewardVideoAD or a null slot matches none of the instanceof
     * checks and is left as is. Splash requests never fill the slot, so this does not reach them.
     */
    public static void destroy(AdEntity adEntity) {
        Object load = adEntity.getLoad();
        if (load instanceof NativeExpressADView) {
            ((NativeExpressADView) load).destroy();
        }
        if (load instanceof UnifiedBannerView) {
            ((UnifiedBannerView) load).destroy();
        }
        if (load instanceof UnifiedInterstitialAD) {
            ((UnifiedInterstitialAD) load).destroy();
        }
    }

    /**
     * 横幅广告
     *
     * @param listener 广告回调
     * @param ad       横幅广告对象
     * @param appId    appId
     * @param posId    横幅广告id
     * @param activity 上下文
     */

    public static void requestExpressBanner(final YLAdListener listener, final AdEntity ad, String appId, String posId,
                                            final Activity activity) {
        // The frame is what the caller receives on success. The banner view is added to it at the
        // end of this method, and the white background shows behind the banner.
        final FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setBackgroundColor(Color.WHITE);
        final UnifiedBannerView gdtExpressBannerView = new UnifiedBannerView(activity, appId, posId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                if (listener != null) {
                    // The SDK's error message is passed through unchanged. Every listener call in
                    // this class checks for null first, so a null listener just drops the event.
                    listener.onError(1, ad, error.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                if (listener != null) {
                    // Success hands over the container frame rather than the banner view itself.
                    // The caller attaches it to its own layout, with the banner already inside.
                    listener.onSuccess(1, false, frameLayout, ad);
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onShow(1, false, ad);
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onClose(1, false, ad);
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onClick(1, false, ad);
                }
            }

            // Leaving the app and the overlay open and close events are received but not
            // forwarded.
            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        // The view goes into the frame before loading starts, so the frame handed out in
        // onADReceive already contains the banner.
        frameLayout.addView(gdtExpressBannerView);
        // Passes 30 to the SDK's refresh setting, so the same view can load new banners after the
        // first one.
        gdtExpressBannerView.setRefresh(30);
        // Stored before loadAD, so destroy can release the view even while a load is pending or
        // after it fails.
        ad.setLoad(gdtExpressBannerView);
        gdtExpressBannerView.loadAD();
    }

    /**
     * 广点通全屏视频广告
     *
     * @param listener 广告回调
     * @param ad       全屏视频广告对象
     * @param appId    appId
     * @param posId    全屏视频广告id
     * @param context  上下文
     */

    public static void requestFullVideo(final YLAdListener listener, final AdEntity ad, String appId, String posId,
                                        final Activity context) {
        // Probes for an SDK class by name, so an app built without the SDK gets an onError with
        // "has no gdt sdk" instead of a failure in the constructor below. The probe runs before
        // the null check, so that error can carry a null entity.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException exception) {
            if (listener != null) {
                listener.onError(1, ad, "has no gdt sdk");
            }
            return;
        }


        // A null entity ends the request silently after the probe, with no listener call.
        if (ad == null) {
            return;
        }
        UnifiedInterstitialAD gdt_iad = new UnifiedInterstitialAD(context, appId, posId,
                new UnifiedInterstitialADListener() {

                    @Override
                    public void onNoAD(AdError error) {
                        if (listener != null) {
                            listener.onError(1, ad, error.getErrorMsg());
                        }

                    }

                    @Override
                    public void onADReceive() {
                        if (listener != null) {
                            // Success carries a null view because the full-screen ad draws its own
                            // screen rather than living in a caller's layout.
                            listener.onSuccess(1, false, null, ad);
                        }
                        // The ad is read back from the entity rather than captured.
                        // showFullScreenAD runs only if the slot still holds an
                        // UnifiedInterstitialAD when the SDK reports receipt.
                        Object load = ad.getLoad();
                        if (load instanceof UnifiedInterstitialAD) {
                            ((UnifiedInterstitialAD) load).showFullScreenAD(context);
                        }

                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onADOpened() {
                    }

                    @Override
                    public void onADExposure() {
                        if (listener != null) {
                            listener.onShow(1, false, ad);
                        }
                    }

                    @Override
                    public void onADClosed() {
                        if (listener != null) {
                            listener.onClose(1, false, ad);
                        }
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClicked() {
                        if (listener != null) {
                            listener.onClick(1, false, ad);
                        }
                    }
                });

        // Video plays muted. 60 and 10 are passed as the maximum and minimum video duration.
        gdt_iad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true).build());
        gdt_iad.setMaxVideoDuration(60);
        gdt_iad.setMinVideoDuration(10);
        // The full-screen load pairs with showFullScreenAD in onADReceive; requestInteraction uses
        // loadAD and show instead.
        gdt_iad.loadFullScreenAD();
        // onADReceive can show the ad only once this slot holds gdt_iad, and destroy releases it
        // from here.
        ad.setLoad(gdt_iad);
    }

    /**
     * 插页广告
     *
     * @param listener 广告回调
     * @param ad       插页广告对象
     * @param appId    appId
     * @param posId    插页广告id
     * @param context  上下文
     */

    public static void requestInteraction(final YLAdListener listener, final AdEntity ad, String appId, String posId,
                                          final Activity context) {
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException exception) {
            if (listener != null) {
                listener.onError(1, ad, "has no gdt sdk");
            }
            return;
        }

        if (ad == null) {
            return;
        }
        // Uses the same callback mapping as requestFullVideo. It differs only in loading with
        // loadAD and showing with show(context) instead of the full-screen pair.
        UnifiedInterstitialAD gdt_iad = new UnifiedInterstitialAD(context, appId, posId,
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        if (listener != null) {
                            listener.onError(1, ad, error.getErrorMsg());
                        }

                    }

                    @Override
                    public void onADReceive() {
                        if (listener != null) {
                            listener.onSuccess(1, false, null, ad);
                        }
                        // Once received, the ad is shown from the entity's slot, which is filled
                        // right after loadAD below.
                        Object load = ad.getLoad();
                        if (load instanceof UnifiedInterstitialAD) {
                            ((UnifiedInterstitialAD) load).show(context);
                        }

                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onADOpened() {
                    }

                    @Override
                    public void onADExposure() {
                        if (listener != null) {
                            listener.onShow(1, false, ad);
                        }
                    }

                    @Override
                    public void onADClosed() {
                        if (listener != null) {
                            listener.onClose(1, false, ad);
                        }
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClicked() {
                        if (listener != null) {
                            listener.onClick(1, false, ad);
                        }
                    }
                });

        gdt_iad.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true).build());
        gdt_iad.setMaxVideoDuration(60);
        gdt_iad.setMinVideoDuration(10);
        gdt_iad.loadAD();
        ad.setLoad(gdt_iad);
    }

    /**
     * 广点通信息流
     */
    public static void requestNativeion(final YLAdListener listener, final AdEntity ad, String appId, String posId,
                                        final Activity activity) {
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException exception) {
            if (listener != null) {
                listener.onError(1, ad, "has no gdt sdk");
            }
            return;
        }

        if (ad == null) {
            return;
        }

        // FULL_WIDTH and AUTO_HEIGHT let the ad take its container's width and size its own
        // height.
        NativeExpressAD gdtNativeAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appId, posId,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        if (listener != null) {
                            listener.onError(1, ad, error.getErrorMsg());
                        }
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        // A null or empty list produces no listener call at all, so the caller
                        // hears neither success nor error.
                        if (list != null && !list.isEmpty()) {
                            if (listener != null) {
                                // Only the first view is used, which matches the single ad
                                // requested by loadAD(1). It reaches the listener before render is
                                // called on it.
                                listener.onSuccess(1, false, list.get(0), ad);
                            }
                            // The render result comes back through onRenderFail, which is reported
                            // as an error, or onRenderSuccess, which is ignored.
                            list.get(0).render();
                            // Stored so destroy can release this view later.
                            ad.setLoad(list.get(0));
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        if (listener != null) {
                            // A render failure is reported with a fixed message. Because onSuccess
                            // has already gone out for this view, a listener can see both success
                            // and error for one request.
                            listener.onError(1, ad, "onRenderFail");
                        }

                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        if (listener != null) {
                            listener.onShow(1, false, ad);
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        if (listener != null) {
                            listener.onClick(1, false, ad);
                        }
                    }


                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        if (listener != null) {
                            listener.onClose(1, false, ad);
                        }

                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                    }

                });
        // Video autoplays only on Wi-Fi and starts muted, and the play policy is set to AUTO.
        gdtNativeAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).setAutoPlayMuted(true).build());
        gdtNativeAD.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        gdtNativeAD.loadAD(1);
    }


    /**
     * 广点通激励视频
     *
     * @param listener 广告信息流视频回调
     * @param ad       扩展参数
     * @param appId    广点通 appid
     * @param posId    广点通激励视频id
     * @param activity 上下文
     */
    public static void requestRewardVideo(final YLAdListener listener, final AdEntity ad, String appId, String posId,
                                          final Activity activity) {
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException exception) {
            if (listener != null) {
                listener.onError(1, ad, "has no gdt sdk");
            }
            return;
        }

        if (ad == null) {
            return;
        }
        // The SDK's reward, show, close, click and error events map onto the listener. The expose,
        // cache and complete events are dropped.
        RewardVideoAD mRewardVideoAD = new RewardVideoAD(activity, appId,
                posId, new RewardVideoADListener() {

            @Override
            public void onReward() {
                if (listener != null) {
                    // Earning the reward is reported through onTimeOver; there is no separate
                    // reward call on the listener.
                    listener.onTimeOver(1, false, ad);
                }
            }

            @Override
            public void onADShow() {
                if (listener != null) {
                    listener.onShow(1, false, ad);
                }
            }

            // No show is reported here, because onShow is sent from onADShow instead.
            @Override
            public void onADExpose() {
            }

            @Override
            public void onADClose() {
                if (listener != null) {
                    listener.onClose(1, false, ad);
                }
            }

            @Override
            public void onADClick() {
                if (listener != null) {
                    listener.onClick(1, false, ad);
                }
            }

            @Override
            public void onError(AdError error) {
                if (listener != null) {
                    listener.onError(1, ad, error.getErrorMsg());
                }
            }

            @Override
            public void onADLoad() {
                if (listener != null) {
                    listener.onSuccess(1, false, null, ad);
                }
                // The ad shows itself as soon as it loads, right after the caller is told of
                // success.
                showRewardVideo(ad);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onVideoComplete() {
            }
        });
        // Set before loadAD, so showRewardVideo, called from onADLoad, finds the ad in the slot.
        ad.setLoad(mRewardVideoAD);
        mRewardVideoAD.loadAD();
    }

    /**
     * Looks the rewarded ad up in the entity's slot rather than taking it as an argument. A null
     * slot or one holding another ad type does nothing.
     */
    private static void showRewardVideo(AdEntity ad) {
        Object load = ad.getLoad();
        if (load instanceof RewardVideoAD) {
            RewardVideoAD rewardVideoAD = (RewardVideoAD) load;
            if (!rewardVideoAD.hasShown()) {    // 仅在尚未展示过时展示
                rewardVideoAD.showAD();
            }
        }
    }

    /**
     * 广点通开屏广告
     *
     * @param listener 广告回调
     * @param ad       开屏广告对象
     * @param appId    appId
     * @param posId    开屏广告id
     * @param activity 上下文
     */

    public static void requestSplash(final YLAdListener listener, final AdEntity ad, String appId, String posId,
                                     final Activity activity) {
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException exception) {
            if (listener != null) {
                listener.onError(1, ad, "has no gdt sdk");
            }
            return;
        }
        // The frame is both the splash container and the countdown store. Unlike the other
        // full-screen requests, this method has no null check on the entity.
        final FrameLayout frameLayout = new FrameLayout(activity);
        // 记录剩余毫秒数,关闭时据此区分倒计时结束与跳过
        frameLayout.setTag(5000l);
        // onADLoaded below carries no @Override annotation, unlike the other callbacks here. Each
        // onADTick overwrites the frame's tag with the remaining milliseconds.
        SplashAD splashAD = new SplashAD(activity, appId, posId, new SplashADListener() {

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    listener.onError(1, ad, adError.getErrorMsg());
                }
            }

            @Override
            public void onADTick(long l) {
                // Each tick replaces the remaining time, so at dismissal the tag holds the last
                // value the SDK reported.
                frameLayout.setTag(l);
            }

            @Override
            public void onADPresent() {
                if (listener != null) {
                    listener.onShow(1, false, ad);
                }
            }

            // The frame handed over here is the one fetchAndShowIn is already drawing into. The
            // long argument is ignored.
            public void onADLoaded(long l) {
                if (listener != null) {
                    listener.onSuccess(1, false, frameLayout, ad);
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    Object tag = frameLayout.getTag();
                    if (tag instanceof Long) {
                        // Under 600 remaining counts as the countdown running out. For example, a
                        // last tick of 400 gives onTimeOver, dismissal at 3200 gives onSkip, and
                        // no tick at all leaves 5000, which also gives onSkip.
                        if ((long) tag < 600) {
                            listener.onTimeOver(1, false, ad);
                        } else {
                            listener.onSkip(1, false, ad);
                        }
                    } else {
                        // If the tag is no longer a Long, for instance because the caller replaced
                        // it, the dismissal counts as a skip.
                        listener.onSkip(1, false, ad);
                    }
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onClick(1, false, ad);
                }

            }
        });
        // Fetches the ad and draws it straight into the frame. Nothing is stored in the entity's
        // slot, so destroy never sees splash ads.
        splashAD.fetchAndShowIn(frameLayout);
    }
}
