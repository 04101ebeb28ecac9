/*
 * Loads ads from the com.qq.e SDK for one AdEntity and adapts them to this SDK's entity, listener
 * and report types. request() stores the activity, entity and listener, then picks a loader by the
 * ad source's alli value: 21 uses the unified native API, 22 and 29 the express API. Each loader's
 * callback fills the entity's materials, stores the SDK object with setLoad() and calls success();
 * errors go to fail(). The static methods later read that object back through getLoad() to show,
 * pause, resume or destroy it. Exposure and click callbacks send AD_SHOW and AD_CLICK through
 * YLReport; AD_SHOW is skipped once the entity is marked reported.
 */
package com.draralio.sdk.adlib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.configs.AdSdkConfig;
import com.draralio.sdk.ui.video.VideoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GdtAdNativeRequest {

    private static final String TAG = "GdtAdNativeRequest";
    /**
     * Set by request() and read later from the SDK callbacks via fail() and success(); a new
     * request() overwrites all three, and callbacks still pending from an earlier load then read
     * the new values.
     */
    protected AdEntity mAdEntity;
    protected Activity mActivity;
    protected AdRequestListener mAdListener;

    /**
     * The loaders repeat this null test because they are public and also guard themselves when
     * called directly.
     */
    private boolean check() {
        if (mAdEntity != null && mAdEntity.getAdSource() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 销毁广告对象
     */
    public static void destroyNativeGDT(final AdEntity adEntity) {
        // Only a unified native ad is destroyed; an express view, any other object or null fails
        // the instanceof test and is left alone.
        if (adEntity.getLoad() instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adEntity.getLoad()).destroy();
        }
    }

    /**
     * Dereferences mAdEntity without a check; this holds because request() returns through check()
     * before any loader starts when the entity is null.
     */
    private void fail(String msg) {
        if (mAdListener != null) {
            mAdListener.onFail(mAdEntity.getAdSlotId(), msg);
        }
    }

    /**
     * Pauses only the video of a unified ad; an express view stored as the load object is not
     * affected.
     */
    public static void pauseNativeGDT(final AdEntity adEntity) {
        if (adEntity.getLoad() instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adEntity.getLoad()).pauseVideo();
        }
    }

    public static void resumeNativeGDT(final Context context, final AdEntity adEntity
            , final ViewGroup container, final List<View> exposeLimitViews) {
        // A container that still has children is taken to hold the bound ad, so ad and video
        // resume in place; an empty one gets the view tree rebuilt and rebound by showNative.
        if (adEntity.getLoad() instanceof NativeUnifiedADData) {
            if (container.getChildCount() > 0) {
                ((NativeUnifiedADData) adEntity.getLoad()).resume();
                ((NativeUnifiedADData) adEntity.getLoad()).resumeVideo();
            } else {
                showNative(context, adEntity, container, exposeLimitViews);
            }
        }

    }

    /**
     * 展示广点通NativeUnifiedAD
     *
     * @param context          上下文
     * @param adEntity         广告对象
     * @param container        广告容器
     * @param exposeLimitViews 控件列表
     */
    public static void showNative(final Context context, final AdEntity adEntity
            , final ViewGroup container, final List<View> exposeLimitViews) {
        // Replaces the container's contents with a NativeAdContainer holding a full-size MediaView
        // and a bottom-aligned strip. It binds the ad with only that strip as the clickable area,
        // then attaches media and event listeners that forward to the AdSdkConfig listener and
        // YLReport. A load object that is not a unified ad makes this a no-op.
        if (adEntity.getLoad() instanceof NativeUnifiedADData) {
            NativeAdContainer nativeAdContainer = new NativeAdContainer(context);
            // Clearing first stops a rebuild from resumeNativeGDT stacking a second ad tree; both
            // views added with -1, -1 use MATCH_PARENT for width and height.
            container.removeAllViewsInLayout();
            container.addView(nativeAdContainer, -1, -1);
            // 底部区域加入该列表后再绑定
            List<View> clickable = new ArrayList<>();

            MediaView mediaView = new MediaView(context);

            nativeAdContainer.addView(mediaView, -1, -1);

            FrameLayout frameLayout;
            RelativeLayout relativeLayout;
            frameLayout = new FrameLayout(context);

            relativeLayout = new RelativeLayout(context);
            // The strip is the screen width minus 90 dp wide and 130 dp tall; e.g. if dip2px gives
            // 270 for 90 and 390 for 130 on a 1080-pixel-wide screen, it measures 810 by 390
            // pixels.
            RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(FSScreen.getScreenWidth(context) - FSScreen.dip2px(context, 90), FSScreen.dip2px(context, 130)); // 位于布局底部
            relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(frameLayout, relativeLayoutParam);
            nativeAdContainer.addView(relativeLayout); // 添加这个布局

            // Only this empty FrameLayout goes into the clickable list handed to bindAdToView, so
            // it is the view registered for ad clicks.
            clickable.add(frameLayout);
            ((NativeUnifiedADData) adEntity.getLoad()).bindAdToView(context, nativeAdContainer, null, clickable);

            // This show callback fires as soon as the views are bound, independently of the SDK's
            // onADExposed below, which drives the AD_SHOW report.
            if (AdSdkConfig.getInstance().getAdListener() != null)
                AdSdkConfig.getInstance().getAdListener().onAdShow(adEntity.getAdSlotId(), adEntity.getReqId(), 21);

            ((NativeUnifiedADData) adEntity.getLoad()).bindMediaView(mediaView, new VideoOption.Builder()
                    .setAutoPlayMuted(false).setEnableUserControl(false).setDetailPageMuted(false).setNeedCoverImage(true).setEnableDetailPage(true).setAutoPlayPolicy(1)
                    .build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {

                }

                @Override
                public void onVideoStart() {
                    // The listener is fetched from AdSdkConfig at every event and null-checked, so
                    // a listener set or cleared after binding is honoured.
                    if (AdSdkConfig.getInstance().getAdListener() != null)
                        AdSdkConfig.getInstance().getAdListener().onPlay(adEntity.getAdSlotId(), adEntity.getReqId(), 21);
                }

                @Override
                public void onVideoPause() {
                    if (AdSdkConfig.getInstance().getAdListener() != null)
                        AdSdkConfig.getInstance().getAdListener().onPause(adEntity.getAdSlotId(), adEntity.getReqId(), 21);
                }

                @Override
                public void onVideoStop() {

                }

                // startVideo is called as soon as playback completes, so the video plays again,
                // and only then is completion forwarded to the listener.
                @Override
                public void onVideoCompleted() {
                    ((NativeUnifiedADData) adEntity.getLoad()).startVideo();
                    if (AdSdkConfig.getInstance().getAdListener() != null)
                        AdSdkConfig.getInstance().getAdListener().onComplete(adEntity.getAdSlotId(), adEntity.getReqId(), 21);
                }

                @Override
                public void onVideoError(AdError error) {
                    if (AdSdkConfig.getInstance().getAdListener() != null)
                        AdSdkConfig.getInstance().getAdListener().onError(adEntity.getAdSlotId(), adEntity.getReqId(), 21, "video load error");
                }

                // Video-area clicks reach the host listener only; no AD_CLICK report is sent here,
                // unlike onADClicked.
                @Override
                public void onVideoClicked() {
                    if (AdSdkConfig.getInstance().getAdListener() != null)
                        AdSdkConfig.getInstance().getAdListener().onAdClick(adEntity.getAdSlotId(), adEntity.getReqId(), 21);
                }

                // A resume is forwarded as onPlay, the same event used for the first start.
                @Override
                public void onVideoResume() {

                    if (AdSdkConfig.getInstance().getAdListener() != null)
                        AdSdkConfig.getInstance().getAdListener().onPlay(adEntity.getAdSlotId(), adEntity.getReqId(), 21);
                }

            });

            ((NativeUnifiedADData) adEntity.getLoad()).setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    AdReportBody body = new AdReportBody();
                    body.setAd_id(adEntity.getAdSlotId());
                    body.setAd_source(String.valueOf(1));
                    body.setAd_type(adEntity.getAdPos());
                    body.setPos(adEntity.getPosition());
                    body.setReq_id(adEntity.getReqId());
                    body.setBuffer(1);


                    // The body is built on every exposure but sent only while isReported() is
                    // false; this is the same flag checked by updateEntity's hook and the express
                    // path, so repeated exposures of one entity yield no further AD_SHOW once it
                    // is set.
                    if (!adEntity.isReported()) {
                        FSLogcat.d("AdReport", " show gdt" + adEntity.getAdSlotId());
                        YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                        adEntity.setReported(true);
                    }
                }

                @Override
                public void onADStatusChanged() {

                }

                // Errors raised after binding go to the host listener with the SDK's message; the
                // request listener is not involved at this stage.
                @Override
                public void onADError(AdError error) {
                    if (AdSdkConfig.getInstance().getAdListener() != null)
                        AdSdkConfig.getInstance().getAdListener().onError(adEntity.getAdSlotId(), adEntity.getReqId(), 21, error.getErrorMsg());
                }

                // Clicks, unlike exposures, are reported on every callback with no flag, and then
                // forwarded to the host listener.
                @Override
                public void onADClicked() {
                    AdReportBody body = new AdReportBody();
                    body.setAd_id(adEntity.getAdSlotId());
                    body.setAd_source(String.valueOf(1));
                    body.setAd_type(adEntity.getAdPos());
                    body.setPos(adEntity.getPosition());
                    body.setReq_id(adEntity.getReqId());
                    body.setBuffer(1);
                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                    if (AdSdkConfig.getInstance().getAdListener() != null)
                        AdSdkConfig.getInstance().getAdListener().onAdClick(adEntity.getAdSlotId(), adEntity.getReqId(), 21);
                }
            });
        }
    }

    /**
     * Called only after the entity's materials and load object are stored, so the listener can
     * read them immediately.
     */
    private void success() {
        if (mAdListener != null) {
            mAdListener.onSuccess(mAdEntity);
        }
    }

    /**
     * Converts a NativeADDataRef into a single-material entity and installs expose and click
     * hooks; the hooks report to YLReport, then pass the view to onExposured or onClicked on the
     * SDK object.
     */
    private void updateEntity(final NativeADDataRef adDataRef) {

        AdEntity.Material material = new AdEntity.Material();
        material.setIcon(adDataRef.getIconUrl());
        material.setImg(adDataRef.getImgUrl());
        material.setTitle(adDataRef.getTitle());
        material.setSubTitle(adDataRef.getDesc());

        List<AdEntity.Material> materials = new ArrayList<>();
        materials.add(material);
        mAdEntity.setMaterials(materials);
        mAdEntity.setLoad(adDataRef);

        // One body is built here and shared by both hooks, so reports carry the entity fields as
        // they were at load time, not at exposure or click time.
        final AdReportBody body = new AdReportBody();
        body.setAd_id(mAdEntity.getAdSlotId());
        body.setAd_source(String.valueOf(1));
        body.setAd_type(mAdEntity.getAdPos());
        body.setPos(mAdEntity.getPosition());
        body.setReq_id(mAdEntity.getReqId());
        body.setBuffer(1);
        mAdEntity.setOnExposeListener(new AdEntity.OnExposeListener() {
            @Override
            public void onExpose(View view) {
                if (!mAdEntity.isReported()) {
                    FSLogcat.d("AdReport", " show gdt" + mAdEntity.getAdSlotId());
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                    mAdEntity.setReported(true);
                }
                // onExposured is called on every expose, even when the AD_SHOW report was skipped
                // by the flag.
                adDataRef.onExposured(view);
            }
        });

        mAdEntity.setOnClickListener(new AdEntity.OnClickListener() {
            @Override
            public void onClick(View view) {
                FSLogcat.d("AdReport", " click gdt" + mAdEntity.getAdSlotId());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                adDataRef.onClicked(view);

            }
        });
    }

    /**
     * check() rejects a null entity or missing ad source before any SDK call. An alli value other
     * than 21, 22 or 29 starts no load, so the listener gets neither onSuccess nor onFail.
     */
    public void request(final Activity activity, final AdEntity adEntity, final AdRequestListener listener) {
        mAdEntity = adEntity;
        mActivity = activity;
        mAdListener = listener;
        if (!check()) return;

        if (mAdEntity != null && mAdEntity.getAdSource() != null) {
            if (mAdEntity.getAdSource().getAlli() == 21)
                requestNative(); //对应广点通 API:NativeUnifiedAD
            else if (mAdEntity.getAdSource().getAlli() == 22)
                requestExpress();
            else if(mAdEntity.getAdSource().getAlli()==29)
                requestExpress();

        }
    }

    /**
     * Stores the SDK-rendered express view as the load object. success() runs before render() is
     * called on that view, so render callbacks may still be pending when the listener receives the
     * entity.
     */
    public void requestExpress() {
        if (mAdEntity != null && mAdEntity.getAdSource() != null) {
            NativeExpressAD nativeExpressAD = new NativeExpressAD(mActivity, new ADSize(-1, -2), mAdEntity.getAdSource().getAppid(), mAdEntity.getAdSource().getPsid(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError error) {
                    fail(error.getErrorCode() + " " + error.getErrorMsg());
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> ads) {
                    // A null or empty list returns without calling either listener method;
                    // otherwise only the first view is kept, and the material list holds one empty
                    // Material.
                    if (ads == null || ads.isEmpty()) return;
                    AdEntity.Material material = new AdEntity.Material();
                    List<AdEntity.Material> materials = new ArrayList<>();
                    materials.add(material);
                    mAdEntity.setMaterials(materials);
                    mAdEntity.setLoad(ads.get(0));
                    mAdEntity.setSuccess(true);
                    success();
                    ads.get(0).render();
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {

                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {

                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    final AdReportBody body = new AdReportBody();
                    body.setAd_id(mAdEntity.getAdSlotId());
                    body.setAd_source(String.valueOf(1));
                    body.setAd_type(mAdEntity.getAdPos());
                    body.setPos(mAdEntity.getPosition());
                    body.setReq_id(mAdEntity.getReqId());
                    body.setBuffer(1);
                    if (!mAdEntity.isReported()) {
                        FSLogcat.d("AdReport", " show gdt" + mAdEntity.getAdSlotId());
                        YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                        mAdEntity.setReported(true);
                    }
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                    final AdReportBody body = new AdReportBody();
                    body.setAd_id(mAdEntity.getAdSlotId());
                    body.setAd_source(String.valueOf(1));
                    body.setAd_type(mAdEntity.getAdPos());
                    body.setPos(mAdEntity.getPosition());
                    body.setReq_id(mAdEntity.getReqId());
                    body.setBuffer(1);

                    YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    // Closing removes every child of the view's parent, not just the ad view, so
                    // the host container is emptied.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView adView) {
                    // When the ad opens an overlay over a VideoActivity that activity's playback
                    // is paused, and onADCloseOverlay resumes it.
                    if (mActivity != null && mActivity instanceof VideoActivity) {
                        ((VideoActivity) mActivity).pauseVideo();
                    }
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView adView) {
                    if (mActivity != null && mActivity instanceof VideoActivity) {
                        ((VideoActivity) mActivity).resumeVideo();
                    }
                }
            });

            // Express ads autoplay muted, while unified ads set mute per ad position in
            // requestNative.
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build()); // 设置视频播放选项

            nativeExpressAD.setVideoPlayPolicy(1);
            nativeExpressAD.loadAD(1);
        }
    }


    /**
     * Keeps only the first unified ad, copies its image, title, description and icon into one
     * Material, and stores the ad as the load object. It then starts a video preload and calls
     * success() without waiting, since both preload callbacks are empty.
     */
    public void requestNative() {
        if (mAdEntity != null && mAdEntity.getAdSource() != null) {
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(mActivity, mAdEntity.getAdSource().getAppid(), mAdEntity.getAdSource().getPsid(), new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    if (list != null && !list.isEmpty()) {
                        NativeUnifiedADData nativeUnifiedADData = list.get(0);
                        AdEntity.Material material = new AdEntity.Material();
                        material.setImg(nativeUnifiedADData.getImgUrl());
                        material.setTitle(nativeUnifiedADData.getTitle());
                        material.setSubTitle(nativeUnifiedADData.getDesc());
                        material.setIcon(nativeUnifiedADData.getIconUrl());
                        // Only the "feed_vertical" position is muted; every other position,
                        // including a null one, plays with sound.
                        if ("feed_vertical".equals(mAdEntity.getAdPos()))
                            nativeUnifiedADData.setVideoMute(true);
                        else
                            nativeUnifiedADData.setVideoMute(false);

                        List<AdEntity.Material> materials = new ArrayList<>();
                        materials.add(material);
                        mAdEntity.setMaterials(materials);
                        mAdEntity.setLoad(nativeUnifiedADData);
                        mAdEntity.setSuccess(true);

                        nativeUnifiedADData.preloadVideo(new VideoPreloadListener() {
                            @Override
                            public void onVideoCached() {

                            }

                            @Override
                            public void onVideoCacheFailed(int errorCode, String msg) {

                            }
                        });

                        success();
                    }
                }

                // No ad is reported to two listeners: the AdSdkConfig listener gets onError, and
                // the request listener gets onFail through fail().
                @Override
                public void onNoAD(AdError adError) {
                    if (AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null)
                        AdSdkConfig.getInstance().getAdListener().onError(mAdEntity.getAdSlotId(), mAdEntity.getReqId(), 21, "no ad");

                    fail("code:" + adError.getErrorCode() + " msg:" + adError.getErrorMsg());
                }
            });

            nativeUnifiedAD.setVastClassName("com.qq.e.union.demo.adapter.vast.unified.ImaNativeDataAdapter");  // 设置Vast类名
            // Accepted video length is bounded by a minimum of 5 and a maximum of 300 passed to
            // the SDK.
            nativeUnifiedAD.setMinVideoDuration(5);
            nativeUnifiedAD.setMaxVideoDuration(300);
            nativeUnifiedAD.setVideoPlayPolicy(1);
            nativeUnifiedAD.setVideoADContainerRender(1);
            nativeUnifiedAD.loadData(1);
        }
    }

    /**
     * Alternative loader using the NativeAD listener; it reads mAdEntity's ad source directly, so
     * the fields must already be set as request(Activity, ...) sets them, and it converts one
     * result with updateEntity.
     */
    protected void request() {


        NativeAD ad = new NativeAD(mActivity, mAdEntity.getAdSource().getAppid(), mAdEntity.getAdSource().getPsid(), new NativeAD.NativeAdListener() {

            @Override
            public void onADError(NativeADDataRef nativeADDataRef, AdError error) {
                fail("code:" + error.getErrorCode() + " msg: " + error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

            }

            @Override
            public void onNoAD(AdError error) {
                fail("code:" + error.getErrorCode() + " msg:" + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeADDataRef> ads) {
                // One ad is chosen uniformly at random from the batch: with 4 ads, nextInt(4)
                // returns 0 to 3, and the ad at that index is converted.
                int i = ads.size();
                Random random = new Random();
                int randomNum = random.nextInt(i);
                NativeADDataRef adDataRef = ads.get(randomNum);
                updateEntity(adDataRef); //格式转换
                success();
            }
        });
        // Landing pages open in the SDK's inner browser type.
        ad.setBrowserType(BrowserType.Inner);
        ad.loadAD(10);
    }
}
