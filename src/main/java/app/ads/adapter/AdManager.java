/*
 * Runs a game screen's ads through two SDKs: the TT SDK (TTAdNative) for express banners,
 * interaction ads, splash, reward and full-screen videos, and the GDT SDK (com.qq.e) for unified
 * banners, interstitials and reward videos. Callers pass in a banner container, a splash
 * container, a WebView and an Activity context; banner position and size come from screen width
 * and values in the "HappyGame_Hall" preferences. Video requests use a show-or-load pattern: a
 * cached ad plays only when its stored code id (and, for GDT, its extra) matches the request;
 * otherwise the loading UI appears and the ad loads and plays at once. Results reach the game
 * through AdCallback, and the TT video and GDT reward close handlers start preloading the next ad.
 * Banner clicks and interaction-ad closes go to the page through callJavaScript.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.dalraria.gamelibrary.GameBoxImpl;
import com.dalraria.gamelibrary.activity.SplashActivity;
import com.dalraria.gamelibrary.fragment.GameFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager {

    /**
     * Built once in the constructor. Every TT load in this class goes through this instance.
     */
    public TTAdNative adNative;
    /**
     * Holds the most recently loaded TT express ad. Both the banner flow and the interaction flow
     * overwrite it, so destroyAds only reaches whichever was loaded last.
     */
    public TTNativeExpressAd expressAd;
    /**
     * A preloaded TT reward video paired with rewardCodeId. showRewardVideo clears both, so each
     * loaded ad is shown at most once.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * A preloaded TT full-screen video paired with fullScreenCodeId. It is consumed the same way
     * by showFullScreenVideo.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    public FrameLayout bannerContainer;
    public FrameLayout splashContainer;
    /**
     * The current GDT banner. createBannerView replaces it, and destroyBanner and destroyAds
     * destroy it and null it.
     */
    public UnifiedBannerView bannerView;
    /**
     * This is cast to Activity wherever an ad is shown or created, so a non-Activity Context would
     * throw ClassCastException at those points.
     */
    public Context context;
    public WebView webView;
    /**
     * The code id of the ad in rewardVideoAd, or "" when none is cached. showOrLoadRewardVideo
     * compares it with the requested id.
     */
    public String rewardCodeId = "";
    /**
     * Set to true on the first onDownloadActive of an interaction or reward ad's download
     * listener. Only its first change has any effect.
     */
    public boolean downloading = false;
    /**
     * The code id of the ad in fullScreenVideoAd, or "" when none is cached.
     */
    public String fullScreenCodeId = "";
    public Gson gson = new Gson();
    public SharedPreferences prefs;
    public UnifiedInterstitialAD unifiedInterstitial;  // 普通插屏
    public UnifiedInterstitialAD fullScreenInterstitial;  // 全屏插屏
    public RewardVideoAD gdtRewardVideo;  // 优量汇激励视频
    /**
     * Outcome reported to onAdClosed for TT reward videos: -1 after a reset or on show, 0 once
     * onVideoComplete fires. Closing before the video completes therefore reports -1.
     */
    public int rewardResult = -1;
    /**
     * The same -1/0 outcome value for TT full-screen videos.
     */
    public int fullScreenResult = -1;
    /**
     * Together with pendingRewardCode and pendingRewardExtra, this gates the cached path in
     * showOrLoadGdtReward. All three must match the request for the cached GDT reward ad to be
     * shown.
     */
    public boolean rewardReady = false;
    public String pendingRewardCode = "";
    /**
     * The -1/0 outcome for GDT reward videos. onADShow resets it and onVideoComplete sets it to 0.
     */
    public int gdtRewardResult = -1;
    public String pendingRewardExtra = "";
    /**
     * Gates the cached GDT full-screen interstitial in showOrLoadInterstitial, together with
     * pendingInterstitialCode and pendingInterstitialExtra. In this class it becomes true only
     * through setInterstitialReady.
     */
    public boolean interstitialReady = false;
    public String pendingInterstitialCode = "";
    public String pendingInterstitialExtra = "";
    /**
     * The outcome value for the full-screen interstitial. This class resets it to -1 on each load
     * and otherwise reads and writes it only through the static accessors.
     */
    public int interstitialResult = -1;

    /**
     * AdManager构造函数，初始化广告管理器并配置所需资源。
     * 
     * @param fl Banner广告容器
     * @param act Activity上下文
     * @param wb WebView用于广告点击事件的JS回调
     * @param splashContainer 开屏广告容器
     */
    public AdManager(FrameLayout fl, Context act,WebView wb, FrameLayout splashContainer)
    {
        // adNative is created from whatever AdSdkHolder.get() returns, bound to the given context.
        TTAdManager ttAdManager = AdSdkHolder.get();
        adNative = ttAdManager.createAdNative(act);
        this.bannerContainer = fl;
        this.context = act;
        this.webView = wb;
        this.splashContainer = splashContainer;
        // The same preferences file is read for banner and interaction sizes and, through
        // readErrorMessage, for overriding error texts.
        this.prefs = act.getSharedPreferences("HappyGame_Hall",Context.MODE_PRIVATE);
    }

    /**
     * 隐藏Banner广告容器
     */
    public void hideBanner()
    {
        // Only hides the container and keeps its views and bannerView, so a later
        // showExpressBanner or showUnifiedBanner clears and reuses it.
        bannerContainer.setVisibility(View.GONE);
    }
    
    /**
     * 销毁Banner广告并释放资源
     */
    public void destroyBanner()
    {
        bannerContainer.setVisibility(View.GONE);
        // The GDT banner view is destroyed here, but a TT banner held in expressAd is only
        // detached. destroyAds is what destroys it.
        bannerContainer.removeAllViews();
        if(bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    /**
     * 显示穿山甲Banner广告
     * 
     * @param codeId 广告位ID
     * @param x_off X轴偏移量
     * @param y_off Y轴偏移量，-1表示底部
     * @param rate 指定广告比例，-1时使用配置值（底部时为4）
     */
    public void showExpressBanner(String codeId,double x_off,double y_off, float rate)
    {
        // Old banner views are cleared first. The container is made visible before the load
        // because the load and render callbacks drop the ad if the container is no longer visible.
        bannerContainer.removeAllViews();
        bannerContainer.setVisibility(View.VISIBLE);
        // The container's layout params must be RelativeLayout.LayoutParams, meaning the container
        // sits in a RelativeLayout; otherwise the casts below throw ClassCastException.
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) bannerContainer.getLayoutParams();
        ((RelativeLayout.LayoutParams) params1).leftMargin = (int) ((x_off* ScreenUtils.getScreenWidth()));
        // Offsets are fractions of screen width in pixels: x_off 0.1 on a 1080 px screen gives
        // leftMargin 108. The cast truncates, so any y_off in (-2, -1] aligns to the bottom, while
        // the height choice below needs y_off to be exactly -1.
        if ((int) y_off == -1) {
            ((RelativeLayout.LayoutParams) params1).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        } else {
            ((RelativeLayout.LayoutParams) params1).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams) params1).topMargin = (int) ((y_off* ScreenUtils.getScreenWidth()));
        }

        // Width is in dp. It comes from the stored banner_width, or the screen width converted to
        // dp when the key is absent or the stored value is zero or negative.
        float width = prefs.getInt("banner_width",SizeUtils.px2dp(ScreenUtils.getScreenWidth()));
        if(width<=0)
        {
            width = SizeUtils.px2dp(ScreenUtils.getScreenWidth());
        }
        // The divisor is a width-to-height ratio. An explicit rate wins; otherwise a bottom banner
        // uses 4; otherwise the stored banner_rate, default 2, is used. For example, width 360
        // with rate -1 and y_off -1 gives height 360/4 = 90 dp, and a top banner with the default
        // gives 180.
        float height = prefs.getFloat("banner_rate",2.0f);
        if(rate != -1) height = rate;
        else if(y_off == -1) height = 4.0f;
        height = width/height;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();

        // Loading only requests the ad. The view is added to the container later, in
        // bindExpressListener's onRenderSuccess.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.log("banner","code=="+code+"--msg=="+msg);
                // A failed load leaves the container empty but still visible.
                bannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The result is dropped when the list is empty or when the banner was hidden or
                // destroyed while loading.
                if (ads == null || ads.size() == 0 || bannerContainer.getVisibility() != View.VISIBLE) return;
                expressAd = ads.get(0);
                bindExpressListener(expressAd);
                // Render is triggered only after the listeners are bound, so the render callback
                // can place the view.
                expressAd.render();
            }
        });
    }
    
    /**
     * 销毁所有广告对象，释放广告资源
     */
    public void destroyAds()
    {
        // Express ads are destroyed but the field is not nulled. The GDT objects below are
        // destroyed in the same pass.
        if(expressAd != null)
        {
            expressAd.destroy();
        }
        if(bannerView != null)
        {
            bannerView.destroy();
            bannerView = null;
        }
        if(fullScreenInterstitial != null) {
            fullScreenInterstitial.destroy();
        }
        if(unifiedInterstitial != null) {
            unifiedInterstitial.destroy();
        }
    }

    /**
     * The game-side receiver for ad outcomes. onFallbackLoaded gets adType 0 from the TT video
     * paths and 1 from the GDT reward path. onAdClosed receives a result field's -1/0 value.
     */
    public interface AdCallback
    {
        void onFallbackLoaded(String mediaExtra, int adType);
        void onAdShown(String mediaExtra);
        void onAdClosed(final int result, String mediaExtra);
        void onError(int code, String msg);
    }

    public void loadInteractionAd(String codeID,AdCallback callback)
    {
        // Size comes from stored int preferences: width defaults to 350 and height to 0. Both are
        // passed to the SDK as the accepted express view size.
        float width = prefs.getInt("interaction_width",350);
        float height = prefs.getInt("interaction_height",0);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeID).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, height).setImageAcceptedSize(640,320).build();
        adNative.loadInteractionExpressAd(adSlot,new TTAdNative.NativeExpressAdListener()
        {
            @Override
            public void onError(int code, String msg)
            {
                // Three failure paths report through callback.onError: a load error, an empty ad
                // list (-1001, "ad is null") and a render failure.
                callback.onError(code,msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
            {
                if(ads == null || ads.size() == 0)
                {
                    callback.onError(-1001,"ad is null");
                    return;
                }
                // Assigning here replaces any banner held in expressAd.
                expressAd = ads.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener()
                {
                    @Override
                    public void onAdClicked(View view,int type)
                    {

                    }

                    @Override
                    public void onAdShow(View view,int type)
                    {

                    }

                    @Override
                    public void onRenderFail(View view,String s,int i)
                    {
                        callback.onError(i,s);
                    }

                    @Override
                    public void onRenderSuccess(View view,float v, float v1)
                    {
                        // The ad is shown as soon as it renders, which requires context to be an
                        // Activity.
                        expressAd.showInteractionExpressAd((Activity) AdManager.this.context);
                    }

                    @Override
                    public void onAdDismiss()
                    {
                        // Dismissal is reported to the web page, not to callback, as pageAdClose
                        // with {"code":0}.
                        HashMap<String,Object> res = new HashMap<>();
                        res.put("code",0);
                        callJavaScript("pageAdClose",res,webView,gson);
                    }
                });
                expressAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if(!downloading) {
                            downloading = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                // Nothing is shown until render succeeds, which triggers onRenderSuccess above.
                expressAd.render();
            }
        });
    }

    /**
     * 显示穿山甲开屏广告
     * 
     * @param codeId 开屏广告位ID
     */
    public void showSplashAd(String codeId)
    {
        // The container is shown before the load so the splash has room. Every failure or finish
        // path below (error, timeout, null ad or view, skip, time over) hides it again.
        splashContainer.setVisibility(View.VISIBLE);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The 3000 passed after the listener is the load's time limit in milliseconds; exceeding
        // it leads to onTimeout.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String msg) {
                splashContainer.setVisibility(View.GONE);
            }

            @Override
            @MainThread
            public void onTimeout() {
                splashContainer.setVisibility(View.GONE);
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad hides the container and returns early.
                if (ad == null) {
                    splashContainer.setVisibility(View.GONE);
                    return;
                }
                View view = ad.getSplashView();
                if (view != null) {
                    // Earlier splash views are cleared so that only one splash view is in the
                    // container.
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                } else {
                    splashContainer.setVisibility(View.GONE);
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping and natural timeout both end the splash the same way, by hiding
                        // the container. Its views are left in place until the next splash clears
                        // them.
                        splashContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdTimeOver() {
                        splashContainer.setVisibility(View.GONE);
                    }
                });

                // A download listener is attached only for this interaction type. Its
                // downloadStarted flag is per listener instance and is not shared with this
                // class's downloading field.
                if(ad.getInteractionType() == 4)
                {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        public boolean downloadStarted = false;
                        @Override
                        public void onIdle() {

                        }
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!downloadStarted) {
                                downloadStarted = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * 验证是否为可重试的错误
     * 
     * @param code 错误码
     * @return true表示可重试，false表示不可重试
     */
    public final boolean isRetryableError(int code) {
        // Only these three codes count as retryable. Callers route them to onFallbackLoaded
        // instead of onError, so the game can switch to another ad source.
        return code == 40020 || code == -3 || code == 20001;
    }
    
    /**
     * 检查是否是可忽略的错误
     * 
     * @param error GDT广告错误信息
     * @return true表示可忽略，false表示需要处理
     */
    public final boolean isIgnorableError(AdError error){
        // A null error is never ignorable. Callers handle null separately with code -6.
        if (error == null) return false;
        List<Integer> s = new ArrayList<>();
        s.add(5004);
        s.add(5005);
        s.add(5013);
        s.add(5018);
        s.add(5019);
        s.add(5021);
        for (Integer i : s) {
            // The Integer unboxes, so this is a numeric comparison against each listed code.
            if (i == error.getErrorCode()) return true;
        }
        return false;
    }

    /**
     * 读取自定义错误信息
     * 
     * @param code 错误码
     * @param msg 默认错误信息
     * @return 自定义错误信息或默认信息
     */
    public final String readErrorMessage(int code,String msg)
    {
        // Looks up a key built from the code, e.g. code -100 gives "error_-100". If that key is
        // not stored, the caller's msg is returned unchanged.
        return context.getSharedPreferences("HappyGame_Hall",Context.MODE_PRIVATE).getString(String.format("error_%d",code),msg);
    }

    /**
     * 加载插全屏视频
     * 
     * @param codeID 广告位ID
     * @param orientation 屏幕方向
     */
    public void loadFullScreenVideo(String codeID,final int orientation)
    {
        // A silent preload: load errors are dropped, and a loaded ad is only cached for
        // showOrLoadFullScreen to find by codeID.
        fullScreenResult = -1;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeID).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setOrientation(orientation).build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener()
        {
            @Override
            public void onError(int code, String msg)
            {
            }

            @Override
            public void onFullScreenVideoCached()
            {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
            {
                if(ad == null) return;
                fullScreenVideoAd = ad;
                // The code id is stored with the ad so a later request for a different id does not
                // play this ad.
                fullScreenCodeId = codeID;

            }

        });
    }

    /**
     * 加载并显示穿山甲全屏视频
     * 
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param orientation 屏幕方向
     * @param callback 广告回调
     */
    public void loadFullScreenVideoWithCallback(final String codeId,final String extra,final int orientation, final AdCallback callback)
    {
        // The result is reset before loading so a stale 0 from an earlier video cannot be
        // reported.
        fullScreenResult = -1;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setOrientation(orientation).build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener()
        {
            @Override
            public void onError(int code, String msg)
            {
                // Retryable codes go to onFallbackLoaded(extra, 0); every other code goes to
                // onError with the SDK's raw message.
                if(isRetryableError(code))
                {
                    callback.onFallbackLoaded(extra,0);
                }
                else
                {
                    callback.onError(code,msg);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad)
            {
                if (ad == null)
                {
                    callback.onFallbackLoaded(extra,0);
                }
                else
                {
                    fullScreenVideoAd = ad;
                    // The listener must be set before showFullScreenVideo, because showing nulls
                    // fullScreenVideoAd.
                    setFullScreenListener(orientation,codeId,extra,callback);
                    showFullScreenVideo();
                }
            }

            @Override
            public void onFullScreenVideoCached()
            {
            }
        });
    }

    /**
     * 显示全屏视频广告
     */
    public void showFullScreenVideo()
    {
        if(fullScreenVideoAd != null)
        {
            // The ad is shown once and then dropped from the cache. The close listener starts the
            // next preload through loadFullScreenVideo.
            fullScreenVideoAd.showFullScreenVideoAd((Activity) this.context, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
            fullScreenVideoAd = null;
            fullScreenCodeId = "";
        }
    }

    /**
     * 启动开屏广告页面
     * 
     * @param posId 广告位ID
     */
    public void startSplashActivity(String posId)
    {
        // Splash ads can also run in a separate SplashActivity. The position id goes in as pos_id,
        // and the three flag extras are all set to false.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("pos_id", posId);
        intent.putExtra("need_logo", false);
        intent.putExtra("need_start_demo_list", false);
        intent.putExtra("custom_skip_btn", false);
        // Started from context, which is the Activity passed to the constructor.
        context.startActivity(intent);
    }

    /**
     * 加载穿山甲激励视频
     * 
     * @param codeId 广告位ID
     * @param orientation 屏幕方向
     */
    public void loadRewardVideo(final String codeId,int orientation)
    {
        // A silent preload like loadFullScreenVideo. Unlike loadRewardVideoWithCallback, it sets
        // no media extra, and it drops load errors.
        rewardResult = -1;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setRewardName("金币").setRewardAmount(3).setUserID(GameBoxImpl.getUserID()).setOrientation(orientation).build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
        {
            @Override
            public void onError(int code, String msg)
            {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {
                if(ad == null) return;
                rewardVideoAd = ad;
                // Stored with the ad so showOrLoadRewardVideo can check that the cached ad belongs
                // to the requested code id.
                rewardCodeId = codeId;
            }

            @Override
            public void onRewardVideoCached()
            {

            }
        });
    }

    public final void configureInterstitialVideo() {
        // Configures video on fullScreenInterstitial, so it must run after that field is assigned,
        // as loadInterstitial does. It also turns off muted autoplay.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        fullScreenInterstitial.setVideoOption(option);
        fullScreenInterstitial.setMinVideoDuration(0);
        fullScreenInterstitial.setMaxVideoDuration(0);
    }

    /**
     * 设置穿山甲激励视频监听器
     * 
     * @param orientation 屏幕方向
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param callback 广告回调
     */
    public final void setRewardAdListener(final int orientation,final String codeId,final String extra, final AdCallback callback)
    {
        // The listener captures codeId, orientation, extra and callback, so the close handler can
        // report for this request and preload the same slot again.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                // Reset on show, so only a completion during this showing makes onAdClose report
                // 0.
                rewardResult = -1;
                callback.onAdShown(extra);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // The outcome is reported first, then the next ad for the same slot is preloaded.
                // The preload's own reset of rewardResult therefore happens after the value has
                // been passed.
                callback.onAdClosed(rewardResult, extra);
                loadRewardVideo(codeId,orientation);
            }

            @Override
            public void onVideoComplete() {
                rewardResult = 0;
            }

            @Override
            public void onVideoError() {
                // Video errors use a fixed code, -100, whose text can be overridden through the
                // "error_-100" preference.
                callback.onError(-100,readErrorMessage(-100,"video error"));
            }



            @Override
            public void onRewardVerify(boolean b, int i, String s) {

            }

            @Override
            public void onSkippedVideo() {

            }


        });
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first active-download callback changes the shared flag.
                if(!downloading) {
                    downloading = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * 显示激励视频，如果未加载则先加载
     * 
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param orientation 屏幕方向
     * @param callback 广告回调
     * @param fragment 游戏Fragment
     */
    public void showOrLoadRewardVideo(String codeId,String extra,int orientation,AdCallback callback,GameFragment fragment)
    {
        // The cached ad is used only when it exists and was loaded for this exact codeId.
        // Otherwise the loading UI appears and the ad is loaded and played at once.
        if(rewardVideoAd == null || !rewardCodeId.equals(codeId))
        {
            fragment.showLoading();
            loadRewardVideoWithCallback(codeId,extra, orientation,callback);
        }
        else
        {
            // Binding the listener before showing matters because showRewardVideo clears
            // rewardVideoAd.
            setRewardAdListener(orientation,codeId,extra,callback);
            showRewardVideo();
        }
    }

    /**
     * 显示全屏视频
     * 
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param orientation 屏幕方向
     * @param callback 广告回调
     * @param fragment 游戏Fragment
     */
    public void showOrLoadFullScreen(String codeId,String extra,int orientation,AdCallback callback,GameFragment fragment)
    {
        // The same cache test as the reward flow, applied to the full-screen slot.
        if(fullScreenVideoAd == null || !fullScreenCodeId.equals(codeId))
        {
            fragment.showLoading();
            loadFullScreenVideoWithCallback(codeId,extra, orientation,callback);
        }
        else
        {
            setFullScreenListener(orientation,codeId,extra,callback);
            showFullScreenVideo();
        }
    }

    /**
     * 设置全屏视频广告监听器
     * 
     * @param orientation 屏幕方向
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param callback 广告回调
     */
    public final void setFullScreenListener(final int orientation,final String codeId,final String extra, final AdCallback callback)
    {
        // Mirrors setRewardAdListener for the full-screen slot: fullScreenResult is -1 on show and
        // 0 on completion, and close reports it and preloads the same codeId.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                fullScreenResult = -1;
                callback.onAdShown(extra);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                callback.onAdClosed(fullScreenResult, extra);
                loadFullScreenVideo(codeId,orientation);
            }

            @Override
            public void onVideoComplete() {
                fullScreenResult = 0;
            }


            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * 加载并显示穿山甲激励视频
     * 
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param orientation 屏幕方向
     * @param callback 广告回调
     */
    public void loadRewardVideoWithCallback(final String codeId,final String extra,final int orientation, final AdCallback callback)
    {
        // Unlike the preload, this request carries extra as media extra and plays the ad as soon
        // as it loads.
        rewardResult = -1;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setRewardName("金币").setRewardAmount(3).setUserID(GameBoxImpl.getUserID()).setMediaExtra(extra).setOrientation(orientation).build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener()
        {
            @Override
            public void onError(int code, String msg)
            {
                if(isRetryableError(code))
                {
                    callback.onFallbackLoaded(extra,0);
                }
                else
                {
                    callback.onError(code,msg);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad)
            {
                if (ad == null)
                {
                    // A successful callback with no ad is treated like a retryable error and
                    // reported through onFallbackLoaded with adType 0.
                    callback.onFallbackLoaded(extra,0);
                }
                else
                {
                    rewardVideoAd = ad;
                    setRewardAdListener(orientation,codeId,extra,callback);
                    showRewardVideo();
                }
            }

            @Override
            public void onRewardVideoCached()
            {

            }
        });
    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideo()
    {
        if(rewardVideoAd != null)
        {
            // Shows the ad and then clears the cache pair, so a repeated request goes back through
            // loading.
            rewardVideoAd.showRewardVideoAd((Activity) this.context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            rewardVideoAd = null;
            rewardCodeId = "";
        }
    }

    /**
     * 绑定穿山甲Banner广告监听器
     * 设置广告交互回调和关闭按钮回调
     * 
     * @param ad 穿山甲Banner广告对象
     */
    public final void bindExpressListener(TTNativeExpressAd ad)
    {
        // Banner clicks are forwarded to the page as bannerClick with {"code":0}.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type)
            {
                HashMap<String,Object> res = new HashMap<>();
                res.put("code",0);
                callJavaScript("bannerClick",res,webView,gson);
            }

            @Override
            public void onAdShow(View view, int type)
            {

            }

            @Override
            public void onRenderFail(View view, String msg, int code)
            {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height)
            {
                // A banner that finishes rendering after the container was hidden is discarded.
                // Otherwise it replaces any view already in the container.
                if(bannerContainer.getVisibility() != View.VISIBLE) return;
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);
            }
        });
        bindDislikeCallback(ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) return;
    }

    /**
     * 绑定广告关闭按钮回调
     * 移除Banner容器中的所有广告View
     * 
     * @param ad 穿山甲广告对象
     */
    public final void bindDislikeCallback(TTNativeExpressAd ad)
    {
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value)
            {
                // Picking a dislike option clears the banner views but leaves the container
                // visible.
                bannerContainer.removeAllViews();
            }

            @Override
            public void onCancel()
            {

            }
        });
    }

    /**
     * 显示统一Banner广告
     * 专用于优量汇Banner广告，使用UnifiedBannerView
     * 
     * @param codeId 广告位ID
     * @param x_off X轴偏移量
     * @param y_off Y轴偏移量，-1表示底部
     */
    public void showUnifiedBanner(String codeId, double x_off, double y_off){
        bannerContainer.removeAllViews();
        bannerContainer.setVisibility(View.VISIBLE);
        // Unlike showExpressBanner, this builds fresh RelativeLayout params and sets them on the
        // container, replacing its old ones.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ( params1).leftMargin = (int) ((x_off* ScreenUtils.getScreenWidth()));
        if ((int) y_off == -1) {
            ((RelativeLayout.LayoutParams) params1).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        } else {
            ((RelativeLayout.LayoutParams) params1).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams) params1).topMargin = (int) ((y_off* ScreenUtils.getScreenWidth()));
        }
        // Width follows the same stored-or-screen dp rule as the express banner.
        float width = prefs.getInt("banner_width",SizeUtils.px2dp(ScreenUtils.getScreenWidth()));
        if(width<=0)
        {
            width = SizeUtils.px2dp(ScreenUtils.getScreenWidth());
        }
        // Height uses a fixed 6.4 ratio: width 360 dp gives 56.25 dp. Both sizes are converted to
        // pixels before being stored in the params.
        float height = width/6.4f;
        ((RelativeLayout.LayoutParams) params1).width = SizeUtils.dp2px(width);
        ((RelativeLayout.LayoutParams) params1).height = SizeUtils.dp2px(height);
        bannerContainer.setLayoutParams(params1);
        // The banner view gets its own params object with the same pixel size. createBannerView
        // stores it in the bannerView field, and the local variable shadows that field.
        UnifiedBannerView bannerView = createBannerView(codeId,new RelativeLayout.LayoutParams(params1.width, params1.height));
        bannerView.loadAD();
    }

    /**
     * 加载优量汇激励视频
     * 
     * @param callback 广告回调
     * @param extra 广告额外信息
     * @param codeId 广告位ID
     */
    public void loadGdtRewardVideo(AdCallback callback,String extra,String codeId) {
        // A background reload used after a GDT reward closes. It shows no loading UI, and events
        // go to a GdtRewardVideoListener built with this manager, codeId, extra and callback.
        gdtRewardVideo = new RewardVideoAD(context, GameBoxImpl.mConfig.getAppId(), codeId, new GdtRewardVideoListener(this, codeId, extra, callback), true);
        // Ready state and pending ids are cleared before the load starts, so an older cached ad
        // cannot match a request while this one loads.
        rewardReady = false;
        pendingRewardCode = "";
        pendingRewardExtra = "";
        gdtRewardVideo.loadAD();
        gdtRewardResult = -1;
    }


    /**
     * 加载优量汇激励视频，加载完成后显示
     * 
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param orientation 屏幕方向
     * @param callback 广告回调
     */
    public final void loadReward(final String codeId,final String extra,final int orientation,final AdCallback callback,GameFragment fragment)
    {
        // The loading UI appears first. This path shows the ad as soon as onADLoad fires, through
        // handleGdtReward.
        fragment.showLoading();
        gdtRewardVideo = new RewardVideoAD(context, GameBoxImpl.mConfig.getAppId(), codeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtils.log("ad_reward","onADLoad");
                handleGdtReward(extra, orientation,codeId, callback);
            }

            @Override
            public void onVideoCached() {
                LogUtils.log("ad_reward","onVideoCached");

            }

            @Override
            public void onADShow() {
                // Reset on show, so onADClose reports 0 only if onVideoComplete ran during this
                // showing.
                gdtRewardResult = -1;
                LogUtils.log("ad_reward","onADShow");
                callback.onAdShown(extra);
            }

            @Override
            public void onADExpose() {
                LogUtils.log("ad_reward","onADExpose");

            }

            @Override
            public void onReward() {
                LogUtils.log("ad_reward","onReward");

            }

            @Override
            public void onADClick() {
                LogUtils.log("ad_reward","onADClick");

            }

            @Override
            public void onVideoComplete() {
                gdtRewardResult = 0;
                LogUtils.log("ad_reward","onVideoComplete");
            }

            @Override
            public void onADClose() {
                // The outcome is reported before the background reload through loadGdtRewardVideo.
                callback.onAdClosed(gdtRewardResult,extra);
                LogUtils.log("ad_reward","onADClose");
                loadGdtRewardVideo(callback,extra,codeId);
            }

            @Override
            public void onError(AdError adError) {
                LogUtils.log("ad_reward","onError");
                // Ignorable GDT codes go to onFallbackLoaded with adType 1. Other errors use the
                // SDK code with a message that can be overridden in preferences; a null error is
                // reported as -6.
                if(isIgnorableError(adError))
                {
                    callback.onFallbackLoaded(extra,1);
                }
                else
                {
                    if(adError != null)
                    {
                        callback.onError(adError.getErrorCode(),readErrorMessage(adError.getErrorCode(),adError.getErrorMsg()));
                    }
                    else
                    {
                        callback.onError(-6,readErrorMessage(-6,"unknown error"));
                    }
                }
            }
        },true);
        rewardReady = false;
        pendingRewardCode = "";
        pendingRewardExtra = "";
        gdtRewardVideo.loadAD();
        gdtRewardResult = -1;
    }

    /**
     * 调用JavaScript方法回调
     * 
     * @param method JavaScript方法名
     * @param res 回调参数
     * @param wb WebView对象
     * @param gson Gson对象
     */
    public static void callJavaScript(final String method, final HashMap<String,Object> res, WebView wb, Gson gson)
    {
        // The call is a javascript: URL. For example, method bannerClick with {"code":0} loads
        // javascript:natvieCallJs('bannerClick','{"code":0}').
        wb.loadUrl(String.format("javascript:natvieCallJs('%s','%s')",method,gson.toJson(res)));
    }

    /**
     * 创建统一Banner广告视图
     * 
     * @param codeId 广告位ID
     * @param params 布局参数
     * @return UnifiedBannerView对象
     */
    public final UnifiedBannerView createBannerView(String codeId, RelativeLayout.LayoutParams params){
        // Any previous banner is taken out of the container and destroyed before the replacement
        // is created.
        if(bannerView!=null){
            bannerContainer.removeView(bannerView);
            bannerView.destroy();
        }
        // Banner events go to a GdtBannerListener given the WebView. The new view is kept in the
        // field and added to the container with the given params.
        bannerView = new UnifiedBannerView((Activity) context, GameBoxImpl.mConfig.getAppId(), codeId, new GdtBannerListener(webView));
        bannerContainer.addView(bannerView, params);
        return bannerView;
    }

    /**
     * 加载优量汇普通插屏广告
     * 
     * @param codeId 广告位ID
     * @param callback 广告回调
     * @param fragment 游戏Fragment
     */
    public void loadUnifiedInterstitial(String codeId, AdCallback callback, GameFragment fragment){
        unifiedInterstitial = createInterstitialView(codeId,callback,fragment);
        // Must run after unifiedInterstitial is assigned, since applyVideoPolicy configures that
        // field. The loading UI is shown after the load call.
        applyVideoPolicy();
        unifiedInterstitial.loadAD();
        fragment.showLoading();
    }

    /**
     * 创建优量汇普通插屏广告视图
     * 关闭并销毁旧的插屏广告
     * 
     * @param codeId 广告位ID
     * @param callback 广告回调
     * @param fragment 游戏Fragment
     * @return UnifiedInterstitialAD对象
     */
    public final UnifiedInterstitialAD createInterstitialView(String codeId, AdCallback callback, GameFragment fragment){
        // An existing interstitial is closed and destroyed before a new one is created.
        if(unifiedInterstitial!=null){
            unifiedInterstitial.close();
            unifiedInterstitial.destroy();
            unifiedInterstitial = null;
        }
        GdtInterstitialListener mGdtInterstitialADListener = new GdtInterstitialListener(webView);
        UnifiedInterstitialAD iad2 = new UnifiedInterstitialAD((Activity) context, GameBoxImpl.mConfig.getAppId(), codeId, mGdtInterstitialADListener);
        // The listener gets the fragment, callback and its own ad after construction.
        mGdtInterstitialADListener.setFragment(fragment);
        mGdtInterstitialADListener.setCallback(callback);
        mGdtInterstitialADListener.setAd(iad2);
        return iad2;
    }

    /**
     * 根据自动播放策略和WiFi连接状态计算视频播放策略
     * 
     * @param AutoPlayPolicy 自动播放策略
     * @param context 上下文
     * @return 视频播放策略
     */
    public static int getNetworkType(int AutoPlayPolicy,Context context) {
        int type;
        // Maps the autoplay policy to a play-policy value. Policy 1 gives 1; policy 0 gives 1 when
        // WiFi is connected and 2 otherwise; policy 2 gives 2; any other value gives 0.
        if (AutoPlayPolicy == 1) {
            type = 1;
        } else if (AutoPlayPolicy == 0) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the WiFi network's state is queried, so a connection of any other type counts
            // as not connected.
            NetworkInfo activeNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            type = activeNetInfo != null && activeNetInfo.isConnected() ? 1 : 2;
        } else {
            type = AutoPlayPolicy == 2 ? 2 : 0;
        }

        return type;
    }

    /**
     * 设置优量汇普通插屏广告的视频播放策略
     */
    public final void applyVideoPolicy() {
        // The policy comes from a default-built VideoOption's autoplay policy, passed through
        // getNetworkType.
        VideoOption videoOption = new VideoOption.Builder().build();
        int policy = getNetworkType(videoOption.getAutoPlayPolicy(),context);
        unifiedInterstitial.setVideoPlayPolicy(policy);
    }

    /**
     * 显示或加载优量汇全屏插屏广告
     * 如果广告已准备好则直接显示，否则重新加载
     * 
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param orientation 屏幕方向
     * @param callback 广告回调
     * @param fragment 游戏Fragment
     */
    public void showOrLoadInterstitial(String codeId,String extra,int orientation,AdCallback callback,GameFragment fragment){
        // A cached interstitial is shown only when it is ready and was loaded for the same code id
        // and extra. The flags are cleared before showing, so a second call starts a new load.
        if(interstitialReady && fullScreenInterstitial != null && pendingInterstitialCode.equals(codeId)&& pendingInterstitialExtra.equals(extra)) {
            interstitialReady = false;
            pendingInterstitialCode = "";
            pendingInterstitialExtra = "";
            fullScreenInterstitial.showFullScreenAD((Activity)context);
        } else {
            // A visible load: skipLoadingUI is false, so the loading UI is shown.
            loadInterstitial(codeId,extra,orientation,callback,fragment,false);
        }
    }

    /**
     * 显示或加载优量汇激励视频
     * 如果广告已准备好则直接显示，否则重新加载
     * 
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param orientation 屏幕方向
     * @param callback 广告回调
     * @param fragment 游戏Fragment
     */
    public void showOrLoadGdtReward(String codeId,String extra,int orientation,AdCallback callback,GameFragment fragment){
        // The cached ad is used only when the ready flag, the code id and the extra all match.
        if(rewardReady && gdtRewardVideo != null && pendingRewardCode.equals(codeId) && pendingRewardExtra.equals(extra)){
            // An ad that has already been shown is never replayed; a new load with immediate show
            // is started instead.
            if(gdtRewardVideo.hasShown()){
                loadReward(codeId,extra,orientation,callback,fragment);
            }else {
                long now = SystemClock.elapsedRealtime();
                // A one-second margin before expiry. With an expiry of 50,000 ms, the ad plays
                // only while elapsedRealtime is below 49,000; at 49,500 it is reloaded instead.
                long expire = gdtRewardVideo.getExpireTimestamp() - 1000;
                if(now < expire) {
                    rewardReady = false;
                    pendingRewardCode = "";
                    pendingRewardExtra = "";
                    gdtRewardVideo.showAD();
                } else {
                    loadReward(codeId,extra,orientation,callback,fragment);
                }
            }
        }
        else {
            loadReward(codeId,extra,orientation,callback,fragment);
        }
    }

    /**
     * 加载优量汇全屏插屏广告
     * 
     * @param codeId 广告位ID
     * @param extra 广告额外信息
     * @param orientation 屏幕方向
     * @param callback 广告回调
     * @param fragment 游戏Fragment
     * @param skipLoadingUI 是否跳过加载UI显示
     */
    public final void loadInterstitial(String codeId,String extra,int orientation,AdCallback callback, GameFragment fragment, boolean skipLoadingUI){
        if(!skipLoadingUI){
            fragment.showLoading();
        }
        // Any previous full-screen interstitial is closed and destroyed, so only one exists at a
        // time.
        if (fullScreenInterstitial != null) {
            fullScreenInterstitial.close();
            fullScreenInterstitial.destroy();
            fullScreenInterstitial = null;
        }
        // The listener receives this manager and the request values, including skipLoadingUI, so
        // it can update the ready state through the static setters below.
        fullScreenInterstitial = new UnifiedInterstitialAD((Activity) context, GameBoxImpl.mConfig.getAppId(), codeId, new FullScreenAdListener(this,codeId,extra,callback,skipLoadingUI,orientation,fragment));
        // Video options apply to the field just assigned, so this call must follow the
        // construction.
        configureInterstitialVideo();
        // Ready state is cleared before the load, so showOrLoadInterstitial cannot match while the
        // load is running.
        interstitialReady = false;
        pendingInterstitialCode = "";
        pendingInterstitialExtra = "";
        fullScreenInterstitial.loadFullScreenAD();
        interstitialResult = -1;
    }


    private void handleGdtReward(String mediaExtra,int orientation, String codeId, AdCallback callback){
        // Called from onADLoad in loadReward. It shows the ad at once unless the ad has already
        // been shown (-4) or is within one second of expiry (-5). Both error texts can be
        // overridden in preferences.
        rewardReady = true;
        if (rewardReady && gdtRewardVideo != null) {
            if (!gdtRewardVideo.hasShown()) {
                long now = SystemClock.elapsedRealtime();
                long expire = gdtRewardVideo.getExpireTimestamp() - 1000;
                if (now < expire) {
                    gdtRewardVideo.showAD();
                } else {
                    callback.onError(-5, readErrorMessage(-5, "ad is expire"));
                }
            } else {
                callback.onError(-4, readErrorMessage(-4, "ad is shown"));
            }
        } else {
            callback.onFallbackLoaded(mediaExtra, 1);
        }
        // The ready flag and pending code are cleared after the attempt, so this ad cannot be
        // served again through showOrLoadGdtReward.
        rewardReady = false;
        pendingRewardCode = "";
    }

    // Static accessors for FullScreenAdListener and VideoMediaListener, which keep the load state
    // of one full-screen interstitial on the AdManager that requested it.

    static void setInterstitialReady(AdManager manager, boolean ready) {
        // Package-level accessors let helper listener classes update this manager's interstitial
        // state without touching its fields directly.
        manager.interstitialReady = ready;
    }

    static void setPendingInterstitialCode(AdManager manager, String codeId) {
        manager.pendingInterstitialCode = codeId;
    }

    static void setPendingInterstitialExtra(AdManager manager, String extra) {
        manager.pendingInterstitialExtra = extra;
    }

    static UnifiedInterstitialAD getFullScreenInterstitial(AdManager manager) {
        // Returns the current full-screen interstitial, which loadInterstitial may replace.
        return manager.fullScreenInterstitial;
    }

    static Context getContext(AdManager manager) {
        return manager.context;
    }

    static boolean checkIgnorableError(AdManager manager, AdError error) {
        // Delegates, so helper listeners classify GDT errors with the same ignorable-code list as
        // the reward path.
        return manager.isIgnorableError(error);
    }

    static String getErrorMessage(AdManager manager, int code, String msg) {
        // Delegates, so helper listeners read the same error_<code> preference overrides.
        return manager.readErrorMessage(code, msg);
    }

    static int getInterstitialResult(AdManager manager) {
        // Read together with setInterstitialResult to carry the -1/0 outcome of the current
        // full-screen interstitial.
        return manager.interstitialResult;
    }

    static void setInterstitialResult(AdManager manager, int result) {
        manager.interstitialResult = result;
    }

    /** Reloads the full-screen interstitial; skipLoadingUI true makes it a silent preload. */
    static void callLoadInterstitial(AdManager manager, String codeId, String extra, int orientation, AdCallback callback, GameFragment fragment, boolean skipLoadingUI) {
        // Runs the same teardown, flag reset and load as loadInterstitial.
        manager.loadInterstitial(codeId, extra, orientation, callback, fragment, skipLoadingUI);
    }

}
