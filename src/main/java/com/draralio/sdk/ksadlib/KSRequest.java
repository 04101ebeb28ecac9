/*
 * Loads one ad at a time through the KsAdSDK library and reports the outcome to a YLAdListener,
 * with a static entry point for each of the feed, full-screen, draw and reward formats. Each entry
 * point runs the same steps in order: probe that the SDK class exists, check the AdEntity and its
 * slot id, initialize the SDK once through the shared isInit flag, then ask the load manager for a
 * single ad under the numeric scene id. Load callbacks turn a failure into onError, an empty list
 * into onAdEmpty and a loaded ad into onSuccess, along with click and show forwards. Full-screen
 * and reward ads are shown at once on the Activity passed in.
 */
package com.draralio.sdk.ksadlib;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.configs.AdSdkConfig;

import java.util.ArrayList;
import java.util.List;

public class KSRequest {

    /**
     * Shared by all four request methods through checkInit. It is set only after initKSSDK
     * returns, so if init throws, the flag stays false and the next request tries again.
     */
    private static boolean isInit;

    /**
     * The first request to arrive fixes the app id; a later call with a different appId finds
     * isInit true and does not initialize again.
     */
    private static void checkInit(String ksAppId, Context context) {
        if (!isInit) {
            initKSSDK(context, ksAppId);
            isInit = true;
        }
    }

    //初始化快手SDK
    private static void initKSSDK(Context context, String appId) {
        SdkConfig config = new SdkConfig.Builder()
                .appId(appId)
                .appName("")
                .showNotification(true)
                .debug(true)
                .build();
        KsAdSDK.init(context, config);
    }

    /**
     * Requests one feed ad. On success the ad's view is stored on ad through setLoad, ad gets one
     * default Material, and onSuccess receives that same view. sceneId must parse as a long.
     */
    public static void requestFeed(final YLAdListener listener, final AdEntity ad, String appId, final String sceneId, final Context context) {
        // Class.forName checks for the SDK, so a host built without it gets onError instead of a
        // NoClassDefFoundError at the first KsAdSDK reference. The other three methods repeat this
        // check.
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            if (listener != null) {
                listener.onError(6, ad, "has no ks sdk");
            }
            return;
        }

        // A null ad or a null slot id ends the request with onAdEmpty before the SDK is
        // initialized; each method has the same guard.
        if (ad == null || ad.getAdSlotId() == null) {
            if (listener != null) {
                listener.onAdEmpty(6, false, ad);
            }
            return;
        }

        checkInit(appId, context);

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            // Long.parseLong throws NumberFormatException for a null or non-numeric sceneId such
            // as "abc", and the catch below reports it as onError.
            loadManager.loadFeedAd(new KsScene.Builder(Long.parseLong(sceneId))
                    .adNum(1) // 请求广告数量
                    .build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        listener.onError(6, ad, msg);
                    }
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                    // A null or empty list gives onAdEmpty; a null listener produces no callback.
                    if (listener != null && list != null && !list.isEmpty()) {
                        // Only index 0 is used, matching the adNum(1) request. The interaction
                        // listener is attached before the view is built.
                        list.get(0).setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(6, false, ad);
                            }

                            @Override
                            public void onAdShow() {
                                listener.onShow(6, false, ad);
                            }

                            @Override
                            public void onDislikeClicked() {
                                // A dislike click is passed to the listener as onClose.
                                listener.onClose(6, false, ad);
                            }
                        });

                        // The view is built with the context given to requestFeed; this same
                        // instance is stored on ad and passed to onSuccess.
                        View view = list.get(0).getFeedView(context);
                        ad.setLoad(view);
                        // ad's materials are replaced by a one-element list that holds a Material
                        // with default fields.
                        AdEntity.Material material = new AdEntity.Material();
                        List<AdEntity.Material> materials = new ArrayList<>();
                        materials.add(material);
                        ad.setMaterials(materials);

                        list.get(0).setVideoSoundEnable(true);
                        listener.onSuccess(6, false, view, ad);
                    } else if (listener != null) {
                        listener.onAdEmpty(6, false, ad);
                    }
                }

            });
        } catch (Exception e) {
            if (listener != null) {
                // Any exception from starting the load, including a bad sceneId, gets this same
                // configuration message.
                listener.onError(6, ad, "sid 配置错误");
            }
        }

    }

    /**
     * Requests one full-screen video ad and displays it as soon as it loads. The Activity check
     * comes first, before the SDK check, because showing needs an Activity; any other context ends
     * with onError.
     */
    public static void requestFullAd(final YLAdListener listener, final AdEntity ad, String appId, final String sceneId, final Context context) {
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onError(6, ad, "请传入context -> Activity");
            }
            return;
        }
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            if (listener != null) {
                listener.onError(6, ad, "has no ks sdk");
            }
            return;
        }

        if (ad == null || ad.getAdSlotId() == null) {
            if (listener != null) {
                listener.onAdEmpty(6, false, ad);
            }
            return;
        }

        checkInit(appId, context);

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            loadManager.loadFullScreenVideoAd(new KsScene.Builder(Long.parseLong(sceneId)) //sceneId是快手平台的广告位id
                    .adNum(1)//请求的数量
                    .build(), new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        // The SDK's code and msg are dropped; the listener gets a fixed failure
                        // message instead.
                        listener.onError(6, ad, "请求失败！");
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                    // onSuccess fires on load only when the list holds an ad; an empty result
                    // gives onAdEmpty alone.
                    if (listener != null && list != null && list.size() > 0) {
                        listener.onSuccess(6, false, null, ad);
                    }
                    // The show path runs even when listener is null, with only the callbacks
                    // skipped. On success the order is: onSuccess with a null view, then onShow,
                    // then the ad is displayed in portrait, since showLandscape is false.
                    if (list != null && list.size() > 0) {
                        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                                .showLandscape(false)
                                .build();
                        list.get(0).setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdClicked() {
                                if (listener != null) {
                                    listener.onClick(6, false, ad);
                                }
                            }

                            // Dismiss, play-error, play-start, play-end and skip events arrive
                            // here, but none of them is passed to the listener.
                            @Override
                            public void onPageDismiss() {

                            }

                            @Override
                            public void onVideoPlayError(int code, int msg) {

                            }

                            @Override
                            public void onVideoPlayStart() {

                            }

                            @Override
                            public void onVideoPlayEnd() {

                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                        if (listener != null) {
                            // This code sends onShow itself, just before the show call, not from
                            // an SDK callback.
                            listener.onShow(6, false, ad);
                        }
                        list.get(0).showFullScreenVideoAd(((Activity) context), config);

                    } else {
                        if (listener != null) {
                            listener.onAdEmpty(6, false, ad);
                        }
                    }

                }
            });
        } catch (Exception e) {
            // The stack trace is printed, then the listener gets the same configuration message as
            // in requestFeed.
            e.printStackTrace();
            if (listener != null) {
                listener.onError(6, ad, "sid 配置错误");
            }
        }

    }

    /**
     * Loads one ad through loadDrawAd and hands back its view rather than showing it; unlike the
     * full-screen and reward methods, it makes no Activity check. Clicks, shows and load errors
     * are also sent to the global listener in AdSdkConfig, with 23 as the third argument.
     */
    public static void requestFullVideo(final YLAdListener listener, final AdEntity ad, String appId, final String sceneId, final Context context) {
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            if (listener != null) {
                listener.onError(6, ad, "has no ks sdk");
            }
            return;
        }

        if (ad == null || ad.getAdSlotId() == null) {
            if (listener != null) {
                listener.onAdEmpty(6, false, ad);
            }
            return;
        }

        checkInit(appId, context);

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            loadManager.loadDrawAd(new KsScene.Builder(Long.parseLong(sceneId))
                    .adNum(1) // 请求的数量
                    .build(), new KsLoadManager.DrawAdListener() {
                @Override
                public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                    // With a null listener nothing happens on load: the ad is not wrapped, no view
                    // is built, and the global listener is not told either.
                    if (listener != null && list != null && !list.isEmpty()) {
                        final KsDrawAd drawAd = list.get(0);
                        drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(6, false, ad);
                                // The global listener from AdSdkConfig is read at each event and
                                // may be null, so each forward to it has its own guard.
                                if (AdSdkConfig.getInstance().getAdListener() != null) {
                                    AdSdkConfig.getInstance().getAdListener().onAdClick(ad.getAdSlotId(), ad.getReqId(), 23);
                                }
                            }

                            @Override
                            public void onAdShow() {
                                listener.onShow(6, false, ad);
                                if (AdSdkConfig.getInstance().getAdListener() != null) {
                                    AdSdkConfig.getInstance().getAdListener().onAdShow(ad.getAdSlotId(), ad.getReqId(), 23);
                                }
                            }

                        });
                        View view = drawAd.getDrawView(context);
                        ad.setLoad(view);
                        AdEntity.Material material = new AdEntity.Material();
                        List<AdEntity.Material> materials = new ArrayList<>();
                        materials.add(material);
                        ad.setMaterials(materials);

                        listener.onSuccess(6, false, drawAd.getDrawView(context), ad);
                    } else if (listener != null) {
                        listener.onAdEmpty(6, false, ad);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        listener.onError(6, ad, msg);
                    }
                    // Load errors reach the global listener with the SDK's msg even when the
                    // per-request listener is null. ad is non-null here because a null ad has
                    // already returned above.
                    if (AdSdkConfig.getInstance().getAdListener() != null) {
                        AdSdkConfig.getInstance().getAdListener().onError(ad.getAdSlotId(), ad.getReqId(), 23, msg);
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(6, ad, "sid 配置错误");
            }

        }

    }

    /**
     * Requests one reward video ad and shows it in portrait on the Activity in context as soon as
     * it loads. The Activity check runs first, as in requestFullAd.
     */
    public static void requestRewardVideo(final YLAdListener listener, final AdEntity ad, String appId, final String sceneId, final Context context) {
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onError(6, ad, "请传入context -> Activity");
            }
            return;
        }
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            if (listener != null) {
                listener.onError(6, ad, "has no ks sdk");
            }
            return;
        }
        if (ad == null || ad.getAdSlotId() == null) {
            if (listener != null) {
                listener.onAdEmpty(6, false, ad);
            }
            return;
        }

        checkInit(appId, context);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            loadManager.loadRewardVideoAd(new KsScene.Builder(Long.parseLong(sceneId))
                    .adNum(1)
                    .build(), new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        // As in requestFullAd, the SDK's code and msg are replaced by a fixed
                        // failure message.
                        listener.onError(6, ad, "请求失败！");
                    }
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    // Unlike requestFullAd, this path sends no onSuccess. onShow goes out before
                    // the interaction listener is attached and the ad is shown.
                    if (list != null && list.size() > 0) {
                        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                                .showLandscape(false)
                                .build();
                        if (listener != null) {
                            listener.onShow(6, false, ad);
                        }
                        list.get(0).setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                if (listener != null) {
                                    listener.onClick(6, false, ad);
                                }
                            }

                            @Override
                            public void onPageDismiss() {

                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {

                            }

                            @Override
                            public void onVideoPlayStart() {

                            }

                            @Override
                            public void onVideoPlayEnd() {

                            }

                            @Override
                            public void onRewardVerify() {
                                if (listener != null) {
                                    listener.onTimeOver(1, false, ad);
                                }
                            }

                        });
                        list.get(0).showRewardVideoAd(((Activity) context), config);

                    } else {
                        if (listener != null) {
                            listener.onAdEmpty(6, false, ad);
                        }
                    }

                }
            }
            );
        } catch (Exception e) {
            // A bad sceneId or any other setup exception is printed and reported with the
            // configuration message.
            e.printStackTrace();
            if (listener != null) {
                listener.onError(6, ad, "sid 配置错误");
            }

        }

    }
}
