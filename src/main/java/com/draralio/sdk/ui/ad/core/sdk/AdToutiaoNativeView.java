/*
 * Requests one ad from the openadsdk library for the entity held in mAdEntity and reports the
 * result to mAdListener and to the global listener in AdSdkConfig. The portrait mode selects a
 * draw-feed, native-express-feed or banner loader, and width, height and portrait are read when
 * request() builds the AdSlot, so setPortrait must run before request(). Each loader picks one
 * returned ad, stores it in mAdEntity through updateEntity and renders it; success is reported
 * only once rendering succeeds. Later, registerInteraction takes the loaded express ad from an
 * entity, can place its view into a container, and routes click, show and video events to
 * YLReport, AdSdkConfig and LittleVideoConfig.
 */
package com.draralio.sdk.ui.ad.core.sdk;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.AdSdkConfig;
import com.draralio.sdk.ui.configs.AdVideoCallback;
import com.draralio.sdk.ui.configs.LittleVideoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The pause, show and destroy overrides do nothing here, so an ad reaches the screen only when a
 * caller passes the loaded entity to registerInteraction with canvert set.
 */
public class AdToutiaoNativeView extends AbsAdView {

    public AdToutiaoNativeView(AbsAd absAd) {
        super(absAd);
    }

    /**
     * The defaults are the 640x360 landscape box while portrait defaults to 0, so without a
     * setPortrait call request() asks for a draw ad sized 640x360.
     */
    int width = 640;
    int height = 360;
    private int portrait = 0;

    /**
     * Mode 0 gets a 360x600 box; every other value, including 1 and 2, gets 640x360.
     */
    public void setPortrait(int portrait) {
        this.portrait = portrait;
        if (portrait == 0) {
            this.width = 360;
            this.height = 600;
        } else {
            this.width = 640;
            this.height = 360;
        }
    }

    /**
     * The caller's width and height are stored as given in both branches, so the mode only selects
     * the loader later in request().
     */
    public void setPortrait(int portrait, int width, int height) {
        this.portrait = portrait;
        if (portrait == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = width;
            this.height = height;
        }
    }

    @Override
    protected void pause() {

    }

    @Override
    protected void request() {
        // Checks by reflection that the library is on the classpath, because the TTAdSdk calls
        // below would fail without it; on this path and the next, request() returns after a log
        // and mAdListener gets no callback.
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e) {
            FSLogcat.e("YLSdk_TOTIAO:", "has no toutiao sdk");
            return;
        }
        if (mAdEntity.getAdSource() == null || TextUtils.isEmpty(mAdEntity.getAdSource().getPsid())) {
            FSLogcat.e("YLSdk_TOTIAO:", "has no toutiao id");
            return;
        }
        String adId = mAdEntity.getAdSource().getPsid();
        // Runs on every request, before the ad manager is asked for a loader bound to mActivity.
        TouTiaoUtil.init(mAdEntity.getAdSource().getAppid(), mActivity);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // This local shadows the field so that the express height can be zeroed for non-draw modes
        // while the image size still uses the field value.
        int height = this.height;
        // only the portrait (draw) ad gets a fixed express height; the others get 0
        if (this.portrait != 0) {
            height = 0;
        }
        // For example, after setPortrait(0) the slot asks for a 360x600 express view and 360x600
        // images; after setPortrait(1) it asks for 640x0 express and 640x360 images, and one ad
        // per request.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(width, this.height).build();
        // A mode other than 0, 1 or 2 loads nothing and sends no callback, so the caller waits
        // with no result.
        if(portrait == 0) {
            // 竖版
            requestPortraitAd(ttAdNative, adSlot);
        } else if(portrait == 1) {
            // 横版
            requestFeedAd(ttAdNative, adSlot);
        } else if(portrait == 2) {
            // banner
            requestBannerAd(ttAdNative, adSlot);
        }
    }

    /**
     * Loads a draw express ad. A load error or an empty list gives onNoAD plus a global onError; a
     * loaded ad is stored, given an interaction listener and rendered, and onSuccess comes only
     * from onRenderSuccess.
     */
    private void requestPortraitAd(TTAdNative ttAdNative, AdSlot adSlot) {
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The global onError call sits inside the mAdListener check, so without a local
                // listener neither is told of the error.
                if(mAdListener != null) {
                    FSLogcat.e("YLSdk_TOTIAO:", "request error, code:" + code + "  msg:" + message);
                    mAdListener.onNoAD("request toutiao ad cause error: code:"+code+" msg:"+message);
                    if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                        AdSdkConfig.getInstance().getAdListener().onError(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                                4, message);
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                if (ad != null && ad.size() > 0) {
                    // Picks one ad at random from what the library returned; for a list of 3,
                    // nextInt(3) yields 0, 1 or 2, and a list of 1 always yields 0.
                    int index = new Random().nextInt(ad.size());
                    TTNativeExpressAd ttDrawFeedAd = ad.get(index);
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // Stores the ad before the listener is set and render() is called, so
                    // mAdEntity already holds it when onRenderSuccess passes the entity to
                    // onSuccess.
                    updateEntity(ttDrawFeedAd);
                    ttDrawFeedAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                        // Clicks and shows here go only to the global listener;
                        // registerInteraction later sets another interaction listener on the same
                        // ad object that also reports to YLReport.
                        @Override
                        public void onAdClicked(View view, int type) {
                            if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                                AdSdkConfig.getInstance().getAdListener().onAdClick(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                                        4);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                                AdSdkConfig.getInstance().getAdListener().onAdShow(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                                        4);
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int errorCode) {
                            // A render failure after a good load is reported as no ad, the same as
                            // a load error.
                            FSLogcat.e("YLSdk_TOTIAO:", "request error, code:" + errorCode + "  msg:" + msg);
                            mAdListener.onNoAD("request toutiao ad cause error: code:"+errorCode+" msg:"+msg);
                            if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                                AdSdkConfig.getInstance().getAdListener().onError(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                                        4, msg);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // The rendered size from the library is written into the entity before
                            // onSuccess, so the caller can size its container from it.
                            if(mAdListener != null) {
                                mAdEntity.setWith(width);
                                mAdEntity.setHeight(height);
                                mAdListener.onSuccess(mAdEntity);
                            }
                            FSLogcat.e("YLSdk_TOTIAO:", "render success");
                        }
                    });
                    FSLogcat.e("YLSdk_TOTIAO:", "request success");
                    // 渲染自验证广告
                    ttDrawFeedAd.render();
                } else {
                    // An empty or null list sends the global onError with "no ad" first, then
                    // onNoAD, and both only when mAdListener is set.
                    if(mAdListener != null) {
                        FSLogcat.e("YLSdk_TOTIAO:", "toutiao has no ad");
                        if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                            AdSdkConfig.getInstance().getAdListener().onError(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                                    4, "no ad");
                        }
                        mAdListener.onNoAD("request toutiao draw cause error,size = 0");
                    }

                }
            }
        });
    }

    /**
     * Loads a native express feed ad. Unlike the draw path, a load error or an empty list reaches
     * only mAdListener and never the global listener.
     */
    private void requestFeedAd(TTAdNative ttAdNative, AdSlot adSlot) {
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if(mAdListener != null) {
                    FSLogcat.e("YLSdk_TOTIAO:", "request error, code:" + code + "  msg:" + message);
                    mAdListener.onNoAD("request toutiao ad cause error: "+message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                if(ad != null && ad.size() > 0) {
                    int index = new Random().nextInt(ad.size());
                    TTNativeExpressAd ttDrawFeedAd = ad.get(index);
                    updateEntity(ttDrawFeedAd);
                    // In the feed path a render failure is reported to mAdListener and the global
                    // listener.
                    ttDrawFeedAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        // Left empty; click and show reporting for this ad is set up later by
                        // registerInteraction.
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int errorCode) {
                            FSLogcat.e("YLSdk_TOTIAO:", "render error, code:" + errorCode + "  msg:" + msg);
                            if(mAdListener != null) {
                                mAdListener.onNoAD("request toutiao ad cause error: code:"+errorCode+" msg:"+msg);
                            }
                            if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                                AdSdkConfig.getInstance().getAdListener().onError(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                                        4, msg);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if(mAdListener != null) {
                                mAdEntity.setWith(width);
                                mAdEntity.setHeight(height);
                                mAdListener.onSuccess(mAdEntity);
                            }
                            FSLogcat.e("YLSdk_TOTIAO:", "render success");
                        }
                    });
                    FSLogcat.e("YLSdk_TOTIAO:", "request success");
                    // 渲染自验证广告
                    ttDrawFeedAd.render();
                } else {
                    if(mAdListener != null) {
                        FSLogcat.e("YLSdk_TOTIAO:", "totiao has no ad");
                        mAdListener.onNoAD("request toutiao feed cause error,size = 0");
                    }

                }
            }
        });
    }

    /**
     * Loads a banner express ad the same way as the feed path, but a render failure reaches only
     * mAdListener and not the global listener.
     */
    private void requestBannerAd(TTAdNative ttAdNative, AdSlot adSlot) {
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if(mAdListener != null) {
                    FSLogcat.e("YLSdk_TOTIAO:", "request error, code:" + code + "  msg:" + message);
                    mAdListener.onNoAD("request toutiao ad cause error: "+message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                if(ad != null && ad.size() > 0) {
                    int index = new Random().nextInt(ad.size());
                    TTNativeExpressAd ttBannerAd = ad.get(index);
                    // 6 * 1000, that is 6000, is passed as the slide interval, set before
                    // rendering.
                    ttBannerAd.setSlideIntervalTime(6 * 1000);
                    updateEntity(ttBannerAd);
                    ttBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onRenderFail(View view, String msg, int errorCode) {
                            FSLogcat.e("YLSdk_TOTIAO:", "render error, code:" + errorCode + "  msg:" + msg);
                            if(mAdListener != null) {
                                mAdListener.onNoAD("request toutiao ad cause error: code:"+errorCode+" msg:"+msg);
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if(mAdListener != null) {
                                mAdEntity.setWith(width);
                                mAdEntity.setHeight(height);
                                mAdListener.onSuccess(mAdEntity);
                            }
                            FSLogcat.e("YLSdk_TOTIAO:", "render success");
                        }
                    });
                    FSLogcat.e("YLSdk_TOTIAO:", "request success");
                    ttBannerAd.render();
                } else {
                    if(mAdListener != null) {
                        FSLogcat.e("YLSdk_TOTIAO:", "totiao has no ad");
                        mAdListener.onNoAD("request toutiao feed cause error,size = 0");
                    }

                }
            }
        });
    }

    /**
     * Does nothing; display goes through registerInteraction instead.
     */
    @Override
    public void show(ViewGroup rootView, AdListener adListener) {

    }

    @Override
    public void destroy() {

    }

    /**
     * Builds one material from a native ad: the first image only (with three images, image 0 is
     * kept), the description as title only when it is non-empty, the title as subtitle and the
     * icon URL.
     */
    private void updateEntity(TTNativeAd ad) {
        mAdEntity.setLoad(ad);
        AdEntity.Material tempMaterial = new AdEntity.Material();
        List<TTImage> imageList = ad.getImageList();
        if (imageList != null && imageList.size() > 0) {
            tempMaterial.setImg(imageList.get(0).getImageUrl());
        }
        if(!TextUtils.isEmpty(ad.getDescription())) {
            tempMaterial.setTitle(ad.getDescription());
        }
        tempMaterial.setSubTitle(ad.getTitle());
        tempMaterial.setIcon(ad.getIcon().getImageUrl());
        List<AdEntity.Material> list = new ArrayList<>();
        list.add(tempMaterial);
        mAdEntity.setMaterials(list);
    }

    /**
     * Express ads carry their own view, so the material is left empty; the entity still gets a
     * list with exactly one entry, as in the other variant.
     */
    private void updateEntity(TTNativeExpressAd ad) {
        mAdEntity.setLoad(ad);
        AdEntity.Material tempMaterial = new AdEntity.Material();
        List<AdEntity.Material> list = new ArrayList<>();
        list.add(tempMaterial);
        mAdEntity.setMaterials(list);
    }

    /**
     * Returns false when the entity's loaded object is not a TTNativeExpressAd, which includes a
     * null object since instanceof is false for null; otherwise it wires listeners and returns
     * true.
     */
    @Override
    public boolean registerInteraction(boolean canvert, final AdEntity adEntity, final ViewGroup viewGroup,
                                       final View rootView) {
        TTNativeExpressAd ttNativeExpressAd = null;
        if(adEntity.getLoad() instanceof TTNativeExpressAd) {
            ttNativeExpressAd = (TTNativeExpressAd) adEntity.getLoad();
        } else {
            return false;
        }
        if(ttNativeExpressAd == null) {
            return false;
        }
        List<View> clickViewList = new ArrayList<>();
        final View clickView = rootView;
        clickViewList.add(clickView);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(rootView);

        // Built once and captured by the listeners below, so each click and show event reports the
        // same fields; these come from this view's mAdEntity, not from the adEntity argument.
        final AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(this.mAdEntity.getAdSlotId());
        // The source "4" is the same 4 that every global-listener call in this class passes.
        adReportBody.setAd_source(String.valueOf(4));
        adReportBody.setAd_type(this.mAdEntity.getAdPos());
        adReportBody.setPos(this.mAdEntity.getPosition());
        adReportBody.setBuffer(1);
        adReportBody.setReq_id(this.mAdEntity.getReqId());

        final View video = ttNativeExpressAd.getExpressAdView();
        // With canvert false, the view is not attached and no video or dislike handling is set;
        // only the interaction listener below is registered.
        if(canvert && video != null) {
            // Android refuses to add a view that already has a parent, so the old parent is
            // emptied first; removeAllViewsInLayout removes all of that parent's children without
            // requesting a layout.
            ViewParent videoParent = video.getParent();
            if(videoParent != null) {
                ((ViewGroup)videoParent).removeAllViewsInLayout();
            }
            // The target container is cleared so it holds only the ad view afterwards.
            viewGroup.removeAllViews();
            viewGroup.addView(video);
            registerVideoListener(ttNativeExpressAd);

            // On a dislike choice the ad view is removed and the code walks three levels up; for
            // example, with the view in viewGroup, viewGroup in a wrapper and the wrapper in a
            // ViewPager, that pager's height is set to 0.
            ttNativeExpressAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    ViewParent viewParent = video.getParent();
                    if (viewParent != null && viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(video);
                    }
                    // viewParent still holds the former container after removal, so this return
                    // only happens when the view had no parent when the choice was made.
                    if (viewParent == null) {
                        return;
                    }
                    ViewParent rootParent = viewParent.getParent();
                    if (rootParent == null) {
                        return;
                    }
                    // collapse the enclosing ViewPager once the ad is dismissed
                    ViewParent rootviewPager = rootParent.getParent();
                    if (rootviewPager instanceof ViewPager) {
                        ViewPager viewPager = (ViewPager) rootviewPager;
                        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                        if (params != null) {
                            params.height = 0;
                            viewPager.setLayoutParams(params);
                        }
                    }
                }

                @Override
                public void onCancel() {
                }
            });


        }

        // Registered whether or not canvert is set, so reporting works even when the caller
        // attaches the view itself.
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
                FSLogcat.e("AdReport", "click 流穿山甲模版"+mAdEntity.getAdSlotId());
                // Every click is reported; unlike shows, clicks are not deduplicated.
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, adReportBody);
                if(AdSdkConfig.getInstance().getAdCallback() != null) {
                    AdSdkConfig.getInstance().getAdCallback().onAdClick(view, type);
                }
                if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                    AdSdkConfig.getInstance().getAdListener().onAdClick(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                            4);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if(AdSdkConfig.getInstance().getAdCallback() != null) {
                    AdSdkConfig.getInstance().getAdCallback().onAdShow(view, type);
                }
                // The isAdShow flag on the entity limits the AD_SHOW report to one per entity,
                // while the callback and the global listener still get every onAdShow.
                if(!mAdEntity.isAdShow()) {
                    FSLogcat.e("AdReport", " show 流穿山甲模版"+mAdEntity.getAdSlotId());
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, adReportBody);
                    mAdEntity.setAdShow(true);
                }
                if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                    AdSdkConfig.getInstance().getAdListener().onAdShow(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                            4);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int type) {
                // A render failure here goes only to the global listener; mAdListener is not told.
                if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                    AdSdkConfig.getInstance().getAdListener().onError(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                            4, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        return true;

    }

    /**
     * Forwards video events to the callback read from LittleVideoConfig at registration time, so a
     * callback set later is not seen by this ad. Error, start, pause and complete also go to the
     * global listener, while load and continue go only to the video callback; progress and retry
     * are ignored.
     */
    private void registerVideoListener(TTNativeExpressAd ttVfObject) {
        final AdVideoCallback videoCallback = LittleVideoConfig.getInstance().getAdVideoCallback();
        ttVfObject.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                if (videoCallback != null) {
                    videoCallback.onVideoLoad(mAdEntity);
                }
            }

            @Override
            public void onVideoError(int errorCode, int errorExtra) {
                // The errorExtra value is not passed on; the global listener gets the fixed text
                // "video load error" and not the codes.
                if (videoCallback != null) {
                    videoCallback.onVideoError(errorCode, mAdEntity);
                }
                if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                    AdSdkConfig.getInstance().getAdListener().onError(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                            4, "video load error");
                }
            }

            @Override
            public void onVideoAdStartPlay() {
                if (videoCallback != null) {
                    videoCallback.onVideoAdStartPlay(mAdEntity);
                }

                if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                    AdSdkConfig.getInstance().getAdListener().onPlay(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                            4);
                }
            }

            @Override
            public void onVideoAdContinuePlay() {
                if (videoCallback != null) {
                    videoCallback.onVideoAdContinuePlay(mAdEntity);
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {

            }

            @Override
            public void onVideoAdPaused() {
                if (videoCallback != null) {
                    videoCallback.onVideoAdPaused(mAdEntity);
                }
                if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                    AdSdkConfig.getInstance().getAdListener().onPause(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                            4);
                }
            }

            @Override
            public void onVideoAdComplete() {

                if (videoCallback != null) {
                    videoCallback.onVideoAdComplete(mAdEntity);
                }
                if(AdSdkConfig.getInstance().getAdListener() != null && mAdEntity != null) {
                    AdSdkConfig.getInstance().getAdListener().onComplete(mAdEntity.getAdSlotId(), mAdEntity.getReqId(),
                            4);
                }
            }

            @Override
            public void onClickRetry() {

            }
        });
    }
}
