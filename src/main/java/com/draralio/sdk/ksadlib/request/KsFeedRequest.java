/*
 * Requests one feed ad through the KsAdSDK load manager and, once it is loaded, places its feed
 * view into a container supplied by the caller. request() records the context, confirms the SDK
 * classes are present, parses the bottom's psid into a scene, and caches the first ad the load
 * callback returns. The interaction listener on that ad sends clicks, shows and dislike (close)
 * taps to the YLInnerAdListener. onRender() depends on the cached ad and the context from
 * request(), so it must follow a successful load. Otherwise it returns without touching the
 * container.
 */
package com.draralio.sdk.ksadlib.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsFeedRequest implements ThirdRequest {

    /**
     * Null until onFeedAdLoad receives a non-empty list. While it is null, onRender is a no-op.
     */
    private KsFeedAd ksFeedAd;

    /**
     * Kept from request() so that onRender() can inflate the feed view later.
     */
    private Context context;

    @Override
    public void onRender(final AdBottom bottom, ViewGroup rootView, final YLInnerAdListener listener) {
        if (ksFeedAd == null) {
            return;
        }
        View adView = ksFeedAd.getFeedView(context);
        if (adView == null) {
            return;
        }
        // The view is detached from any other parent first, because addView throws
        // IllegalStateException for a view that already has a parent.
        if (adView.getParent() != null && adView.getParent() != rootView) {
            ((ViewGroup) adView.getParent()).removeViewInLayout(adView);
        }
        // A null root returns only after the detach, so the view is still taken out of its
        // previous container.
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // An empty container simply gets the view. A container whose first child is not this view
        // is emptied and then refilled. If the view is already the first child, nothing changes.
        if (rootView.getChildCount() == 0) {
            rootView.addView(adView);
        } else if (rootView.getChildAt(0) != adView) {
            rootView.removeAllViewsInLayout();
            rootView.addView(adView);
        }
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom bottom, final YLAdEntity adEntity, YLAdConstants.AdName currentAd, Context act) {
        this.context = act;
        // Without a listener no result could be delivered, so the request stops after logging.
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }

        // A missing SDK class is reported with code -100 and the load is skipped.
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(adEntity.getAlli(), adEntity, -100, "has no ks sdk");
            return;
        }

        // 初始化快手Ad.Manager工厂类
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A non-numeric or null psid makes Long.parseLong throw. That exception, and any other
        // thrown while starting the load, ends up as the -100 configuration error below.
        try {
            loadManager.loadFeedAd(new KsScene.Builder(Long.parseLong(bottom.getPsid())) // 此处为快手后台配置的广告位id
                .adNum(1).build(), new KsLoadManager.FeedAdListener() {

                @Override
                public void onError(int code, String msg) {
                    // The SDK's code and message are passed to the listener unchanged.
                    listener.onError(adEntity.getAlli(), adEntity, code, msg);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                    // A null or empty list is reported as an error so the caller can fall back.
                    if (adList != null && !adList.isEmpty()) {
                        // Only the first ad is kept, which matches adNum(1). A later load
                        // overwrites it.
                        ksFeedAd = adList.get(0);
                        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override// ad点击
                            public void onAdClicked() {
                                listener.onClick(adEntity.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onAdShow() { // ad 展现
                                listener.onShow(adEntity.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onDislikeClicked() {// 对广告点击x按钮
                                // The dislike (x) tap is reported to the caller as a close.
                                listener.onClose(adEntity.getAlli(), false, adEntity);
                            }
                        });
                        // Success is reported after the ad is cached and its listener attached.
                        listener.onSuccess(adEntity.getAlli(), false, adEntity);
                    } else {
                        listener.onError(adEntity.getAlli(), adEntity, -100, "no ad");
                    }
                }
            });
        } catch (Exception e) {
            listener.onError(adEntity.getAlli(), adEntity, -100, "sid 配置错误");
        }
    }

    @Override
    public void onResume(AdBottom bottom) {

    }

    @Override
    public void onPause(AdBottom bottom) {

    }

    @Override
    public void onDestroy(AdBottom bottom) {

    }
}
