/*
 * Loads one draw-style video ad through the KsAdSDK load manager and later puts its view into a
 * host container. request() saves the context, checks that the SDK class can be found, and builds
 * a one-ad scene from the bottom's psid. The load callback caches the first ad, links its show and
 * click events to the YLInnerAdListener, and reports success, no ad, or an error. onRender() reads
 * the cached ad and the saved context, so it does nothing until a load has succeeded. The
 * lifecycle hooks are empty.
 */
package com.draralio.sdk.ksadlib.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsDrawAdRequest implements ThirdRequest {

    /**
     * Set only inside the load callback, so it stays null until a load succeeds.
     */
    private KsDrawAd ksDrawAd;

    /**
     * Saved by request() and used by onRender() to build the view, so both calls must go to the
     * same instance.
     */
    private Context context;

    @Override
    public void onRender(final AdBottom bottom, ViewGroup rootView, final YLInnerAdListener listener) {
        if (ksDrawAd == null) {
            return;
        }
        View adView = ksDrawAd.getDrawView(context);
        if (adView == null) {
            return;
        }
        // A View can have only one parent, and addView throws IllegalStateException while it is
        // still attached somewhere else. If the view already sits in rootView, it is left in
        // place.
        if (adView.getParent() != null && adView.getParent() != rootView) {
            ((ViewGroup) adView.getParent()).removeViewInLayout(adView);
        }
        // This check comes after the detach step, so a null root still pulls the view out of its
        // old parent.
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // Repeated renders of the same ad leave the container as it is. If the first child is some
        // other view, every child is cleared and the ad view is added alone.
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
        // A null listener is only logged, because every outcome below is reported through it. The
        // context has already been stored by this point.
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }

        // Looking up the SDK class by name turns a missing SDK into an onError with code -100
        // before any load is tried.
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(adEntity.getAlli(), adEntity, -100, "has no ks sdk");
            return;
        }

        // 初始化快手Ad.Manager工厂类
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // Long.parseLong throws NumberFormatException for a null or non-numeric psid such as
        // "abc". The catch reports that, and any other exception thrown while starting the load,
        // as a configuration error.
        try {
            loadManager.loadDrawAd(new KsScene.Builder(Long.parseLong(bottom.getPsid())) // 此处为快手后台配置的广告位id
                .adNum(1).build(), new KsLoadManager.DrawAdListener() {

                @Override
                public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                    // A null or empty list is reported to the listener as an error.
                    if (adList != null && !adList.isEmpty()) {
                        // Only the first ad is kept, which matches adNum(1). A later successful
                        // load replaces it.
                        ksDrawAd = adList.get(0);
                        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                listener.onShow(adEntity.getAlli(), false, adEntity);
                            }

                            @Override
                            public void onAdClicked() {
                                listener.onClick(adEntity.getAlli(), false, adEntity);
                            }
                        });
                        // Success is reported after the ad is cached, so an onRender call made in
                        // response finds ksDrawAd already set.
                        listener.onSuccess(adEntity.getAlli(), false, adEntity);
                    } else {
                        listener.onError(adEntity.getAlli(), adEntity, -100, "no ad");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    listener.onError(adEntity.getAlli(), adEntity, code, msg);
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
