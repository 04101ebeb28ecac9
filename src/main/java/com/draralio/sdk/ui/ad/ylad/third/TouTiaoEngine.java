/*
 * Loads and shows ads through the TTAdSdk library and reports their events to a YLAdListener. The
 * constructor initialises the SDK through TouTiaoUtil and creates one TTAdNative that all request
 * methods share. request validates the entity, builds an AdSlot with common defaults, adds size
 * settings for the requested ad kind and hands the slot to one of the request methods. Each
 * request method registers an SDK listener that maps load, render, show, click, close, skip,
 * timeout and reward events onto onSuccess, onShow, onClick, onClose, onSkip, onTimeOver and
 * onError. Full-screen, reward and interstitial ads are shown as soon as they load or render, by
 * casting the stored context to Activity. Splash and banner views are instead passed to the
 * listener for the caller to place.
 */
package com.draralio.sdk.ui.ad.ylad.third;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.core.sdk.TouTiaoUtil;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

import java.util.List;

/**
 * Description :  穿山甲广告加载的封装类
 */
public class TouTiaoEngine {
    /**
     * Created once in the constructor and used by every load call below.
     */
    private TTAdNative mTTAdNative;
    /**
     * Held strongly, unlike GDTEngine's weak reference; the full-screen, interstitial and reward
     * paths cast it to Activity to show the ad.
     */
    private Context context;

    /**
     * TouTiaoUtil.init runs before TTAdSdk.getAdManager(), so the TTAdNative is created only after
     * init has run with appId.
     */
    public TouTiaoEngine(String appId, Context context) {
        //step1:初始化sdk
        TouTiaoUtil.init(appId, context);
        this.context = context;
        //step2:创建TTAdNative对象，用于调用广告请求接口
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    public void request(YLAdListener listener, AdEntity entity, AdConstants.AdName adName) {
        // Same input check as GDTEngine: a missing ad name, entity, source or psid becomes
        // onAdEmpty(1, false, entity), or a silent return when the listener is null.
        if (adName == null || entity == null || entity.getAdSource() == null || entity.getAdSource().getPsid() == null) {
            if (listener != null) {
                listener.onAdEmpty(1, false, entity);
            }
            return;
        }
        // Shared defaults for every kind: the entity's psid as code id, deep links allowed, one ad
        // per request and a 720x1280 image size. The cases below override the image size or add an
        // express view size, and SPLASH uses these defaults unchanged.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(entity.getAdSource().getPsid()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setImageAcceptedSize(720, 1280);
        switch (adName) {
            case H5_INTERSTITIAL:
            case FEED_INTERSTITIAL:
            case PLAYER_INTERSTITIAL:
            case VERTICAL_INTERSTITIAL:
                // Interstitials are shown through the context, so they need an Activity. The
                // express view is asked for at 300 dp wide with height 0, and the image at
                // 640x320, replacing the default 720x1280.
                if ((context instanceof Activity)) {
                    builder.setExpressViewAcceptedSize(300, 0);//期望模板广告view的size,单位dp
                    builder.setImageAcceptedSize(640,320);//期望模板广告的图片尺寸
                    requestInteraction(listener, entity, builder.build());
                } else {
                    if (listener != null) {
                        // Errors in this file are reported with entity.getAdAlli(), while most
                        // success, show and click events use entity.getAdSource().getAlli().
                        listener.onError(entity.getAdAlli(), entity, "激励视频context 必须是activity");
                    }
                }
                break;
            case SPLASH:
                // No Activity check here, because the splash view is returned to the listener
                // rather than shown through the context.
                requestSplash(listener, entity, builder.build());
                break;
            case REWARD_VIDEO:
                // The reward video is shown with showRewardVideoAd((Activity) context), so a
                // non-Activity context is refused before any load.
                if (context instanceof Activity) {
                    builder.setExpressViewAcceptedSize(500, 500);//期望模板广告view的size,单位dp
                    requestRewardVideo(listener, entity, builder.build());
                } else {
                    if (listener != null) {
                        listener.onError(entity.getAdAlli(), entity, "激励视频context 必须是activity");
                    }
                }
                break;
            // Like REWARD_VIDEO, a non-Activity context is rejected, since
            // onFullScreenVideoAdLoad casts context to Activity to show the ad.
            case FULL_SCREEN:
                if (context instanceof Activity) {
                    builder.setExpressViewAcceptedSize(500, 500);//期望模板广告view的size,单位dp
                    // Orientation value 1 is passed to the SDK as the preferred playback
                    // direction, together with a 500x500 dp express size.
                    builder.setOrientation(1);//期望视频的播放方向
                    requestFullScreen(listener, entity, builder.build());
                } else {
                    if (listener != null) {
                        listener.onError(entity.getAdAlli(), entity, "全屏视频context 必须是activity");
                    }
                }
                break;
            case EXPRESS_BANNER:
                // A banner is rendered into a view that goes to the listener, so any Context is
                // accepted. The express size is 600x100 dp and the image 600x320.
                builder.setExpressViewAcceptedSize(600, 100);//期望模板广告view的size,单位dp
                builder.setImageAcceptedSize(600,320);//期望模板广告的图片尺寸
                requestBanner(listener, entity, builder.build());
                break;
        }

    }

    /**
     * Loads a banner express ad, renders the first returned ad and reports success only once
     * rendering succeeds, passing the rendered view to onSuccess.
     */
    public void requestBanner(final YLAdListener listener, final AdEntity entity, AdSlot adSlot) {
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求广告失败
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(entity.getAdAlli(), entity, message);
                }
            }

            //广告请求成功
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {//只取第一个广告
                // Only the first ad is used; any further ads in the list are ignored.
                TTNativeExpressAd ad = ads.get(0);
                // 30 * 1000 = 30000 ms, so the banner carousel switches ads every 30 seconds.
                ad.setSlideIntervalTime(30 * 1000);//轮播间隔，倒计时结束会自动切换广告
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listener != null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (listener != null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (listener != null) {
                            listener.onError(entity.getAdAlli(), entity, msg);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (listener != null) {
                            listener.onSuccess(entity.getAdSource().getAlli(), false, view, entity);
                        }
                    }
                });
                // render() is called after the interaction listener is set, so onRenderSuccess or
                // onRenderFail reaches the YLAdListener.
                ad.render();//调用render开始渲染广告
            }
        });
    }

    /**
     * Loads a full-screen video, reports onSuccess with no view as soon as it loads, and then
     * shows it right away on the stored context.
     */
    public void requestFullScreen(final YLAdListener listener, final AdEntity entity, AdSlot adSlot) {
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(entity.getAdAlli(), entity, message);
                }
            }

            //视频广告素材加载到内存回调
            @Override
            public void onFullScreenVideoCached() {
            }

            //请求成功回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (listener != null) {
                    // The view argument is null because the SDK shows the video itself rather than
                    // handing back a view.
                    listener.onSuccess(entity.getAdSource().getAlli(), false, null, entity);
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onClose(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    // Playback completion is not forwarded; the listener learns that the ad ended
                    // only through onAdClose or onSkip.
                    @Override
                    public void onVideoComplete() {
                        //播放结束回调
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            listener.onSkip(entity.getAdSource().getAlli(), false, entity);
                        }
                    }
                });
                // request() sends FULL_SCREEN here only when context is an Activity, which is what
                // this cast relies on.
                ad.showFullScreenVideoAd((Activity) context);

            }
        });
    }

    /**
     * Loads an interstitial express ad, renders the first result and, once rendering succeeds,
     * shows it over the stored Activity.
     */
    public void requestInteraction(final YLAdListener listener, final AdEntity entity, AdSlot adSlot) {
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(entity.getAdAlli(), entity, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                TTNativeExpressAd ttBannerAd = ads.get(0);
                ttBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listener != null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (listener != null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (listener != null) {
                            listener.onError(entity.getAdAlli(), entity, msg);
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (listener != null) {
                            // The ad is shown and onSuccess is sent only inside the listener null
                            // check, so with a null listener a rendered interstitial is never
                            // shown. onSuccess gets a null view because the SDK displays it.
                            ttBannerAd.showInteractionExpressAd((Activity) context);//展示插屏广告
                            listener.onSuccess(entity.getAdSource().getAlli(), false, null, entity);
                        }
                    }
                });
                ttBannerAd.render();
            }
        });
    }


    public void requestRewardVideo(final YLAdListener listener, final AdEntity entity, AdSlot adSlot) {
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            //激励视频广告请求失败
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(entity.getAdAlli(), entity, message);
                }
            }

            //激励视频素材缓存完成
            @Override
            public void onRewardVideoCached() {
            }

            //激励视频广告请求成功
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //加载广告成功
                if (listener != null) {
                    // onSuccess fires on load, before the interaction listener is attached and
                    // before the video is shown below.
                    listener.onSuccess(entity.getAdSource().getAlli(), false, null, entity);
                }
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        //激励视频广告页面展示
                        if (listener != null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //广告的下载bar点击回调
                        if (listener != null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭
                        if (listener != null) {
                            listener.onClose(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                    }

                    //视频播放出错回调
                    @Override
                    public void onVideoError() {
                        if (listener != null) {
                            // A playback error after a successful load is reported as onError with
                            // a fixed message, so a listener can see onSuccess followed by onError
                            // for the same entity.
                            listener.onError(entity.getAdAlli(), entity, "激励视频加载失败");
                        }
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // A verified reward is reported as onTimeOver with the ad's alli; the
                        // amount is not passed on.
                        if (listener != null && rewardVerify) {
                            // An unverified reward (rewardVerify false) produces no callback at
                            // all.
                            listener.onTimeOver(entity.getAdSource().getAlli(), false, entity);
                        }

                    }

                    //激励视频广告跳过视频回调
                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            // A skip is reported with entity.getAdAlli(), unlike this ad's show,
                            // click and close events, which use entity.getAdSource().getAlli().
                            listener.onSkip(entity.getAdAlli(), false, entity);
                        }
                    }

                });
                // Shown straight after the listener is attached; request() only reaches this path
                // with an Activity context.
                ad.showRewardVideoAd((Activity) context);
            }
        });
    }

    /**
     * Requests a splash ad with a 3000 ms load timeout. When the timeout passes, onTimeout is
     * called and turned into an onError.
     */
    public void requestSplash(final YLAdListener listener, final AdEntity entity, AdSlot adSlot) {
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            //请求开屏广告出错
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(entity.getAdAlli(), entity, msg);
                }
            }

            //开屏广告请求超时
            @Override
            public void onTimeout() {
                if (listener != null) {
                    // A timeout reaches the listener as an ordinary error with the message "time
                    // out", not as onTimeOver.
                    listener.onError(entity.getAdAlli(), entity, "time out");
                }
            }

            //开屏广告请求成功，把SplashView交给监听方展示
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                //获取SplashView
                if (listener != null) {
                    // The splash view is handed to the listener to attach. Its interaction
                    // listener is set right after, so show, click, skip and countdown events
                    // arrive only after onSuccess.
                    listener.onSuccess(entity.getAdSource().getAlli(), false, ad.getSplashView(), entity);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {//点击广告
                        if (listener != null) {
                            listener.onClick(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {//展示广告
                        if (listener != null) {
                            listener.onShow(entity.getAdSource().getAlli(), false, entity);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (listener != null) {
                            listener.onSkip(entity.getAdSource().getAlli(), false, entity);

                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            // The end of the splash countdown is reported as onTimeOver, the same
                            // callback that a verified reward produces in requestRewardVideo.
                            listener.onTimeOver(entity.getAdSource().getAlli(), false, entity);
                        }
                    }
                });
            }
        }, 3000);

    }
}
