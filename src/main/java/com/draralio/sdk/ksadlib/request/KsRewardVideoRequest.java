/*
 * Loads one rewarded video ad through the KsAdSDK load manager and plays it full-screen on the
 * Activity given to request(). request() records the context and entity, refuses non-Activity
 * contexts, checks for the SDK, and caches the first ad the load returns. It reports success, or
 * onAdEmpty for an empty list. onRender() does not use the parent view: it attaches a click
 * listener and starts playback in portrait, relying on the state that request() stored.
 */
package com.draralio.sdk.ksadlib.request;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class KsRewardVideoRequest implements ThirdRequest {

    /**
     * Kept from request() because onRender has no entity parameter.
     */
    private YLAdEntity adEntity;
    /**
     * Must be an Activity for playback, which request() enforces before loading.
     */
    private Context context;

    private KsRewardVideoAd rewardVideoAd;

    @Override
    public void onResume(AdBottom base) {

    }

    @Override
    public void onPause(AdBottom base) {

    }

    @Override
    public void onDestroy(AdBottom base) {

    }

    @Override
    public void onRender(AdBottom base, ViewGroup parent, final YLInnerAdListener listener) {
        // Rendering before request() has stored a context and entity returns without doing
        // anything.
        if (context == null || adEntity == null || listener == null) {
            return;
        }

        // showLandscape(false) selects portrait playback.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false)
                .build();

        // Only clicks are overridden and forwarded. Other callbacks are left to
        // SimpleRewardAdListener.
        rewardVideoAd.setRewardAdInteractionListener(new SimpleRewardAdListener() {
            @Override
            public void onAdClicked() {
                listener.onClick(6, false, adEntity);
            }
        });
        // Unlike the full-screen request, no onShow is sent here after starting playback.
        rewardVideoAd.showRewardVideoAd((Activity) context, playConfig);
    }

    @Override
    public void request(final YLInnerAdListener listener, AdBottom base, YLAdEntity adEntity, YLAdConstants.AdName currentAd, Context act) {
        this.context = act;
        // Assigned before the listener and Activity checks, so a rejected call still replaces the
        // earlier values.
        this.adEntity = adEntity;
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }

        // Non-Activity contexts are rejected with code -101 before anything is loaded.
        if (!(act instanceof Activity)) {
            // 快手半屏/全屏 context 必须是Activity
            listener.onError(adEntity.getAlli(), adEntity, -101, "请传入context -> Activity");
            return;
        }

        // A missing SDK class turns into an onError with code -100 instead of a load attempt.
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(adEntity.getAlli(), adEntity, -100, "has no ks sdk");
            return;
        }

        // 初始化快手Ad.Manager工厂类
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // A null or non-numeric psid makes Long.parseLong throw. The catch reports it as a
        // configuration error with code -100.
        try {
            loadManager.loadRewardVideoAd(new KsScene.Builder(Long.parseLong(base.getPsid())) // 此处为快手后台配置的广告位id
                    .adNum(1).build(), new KsLoadManager.RewardVideoAdListener() {
                @Override // error
                public void onError(int code, String msg) {
                    // The SDK's error code is passed through, but its message is replaced by a
                    // fixed text.
                    listener.onError(6, adEntity, code, "请求失败！");
                }

                @Override // success ad请求成功
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    if (list != null && list.size() > 0) {
                        // 2. 激励视频缓存
                        rewardVideoAd = list.get(0);

                        // The ad is cached before success is reported, so a following onRender can
                        // play it.
                        listener.onSuccess(adEntity.getAlli(), false, adEntity);
                    } else {
                        listener.onAdEmpty(6, false, adEntity);
                    }
                }
            });
        } catch (Exception e) {
            // The trace is printed, and then the failure is reported as a psid configuration
            // error.
            e.printStackTrace();
            listener.onError(adEntity.getAlli(), adEntity, -100, "sid 配置错误");
        }
    }
}
