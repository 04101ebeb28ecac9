/*
 * Loads one full-screen video ad through the KsAdSDK load manager and plays it over the Activity
 * passed to request(). request() keeps the context and entity, rejects non-Activity contexts,
 * checks that the SDK is present, and caches the first loaded ad. It then reports success, or
 * onAdEmpty when the list is empty. onRender() ignores the container argument: it attaches a click
 * listener, plays the cached ad in portrait, and reports the show. Both steps depend on fields
 * that request() fills in.
 */
package com.draralio.sdk.ksadlib.request;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

@SuppressWarnings("unused")
public class KsFullScreenRequest implements ThirdRequest {

    private KsFullScreenVideoAd fullVideoAd;

    private Context context;

    /**
     * Captured by request() for the render-time callbacks, because onRender receives no entity.
     */
    private YLAdEntity adEntity;

    @Override
    public void onResume(AdBottom bottom) {

    }

    @Override
    public void onPause(AdBottom bottom) {

    }

    @Override
    public void onRender(final AdBottom bottom, ViewGroup rootView, final YLInnerAdListener listener) {
        // The context and entity both come from request(), so rendering before any request returns
        // without doing anything.
        if (context == null || adEntity == null || listener == null) {
            return;
        }

        // showLandscape(false) asks for portrait playback.
        final KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();

        //5. 广告展示
        fullVideoAd.setFullScreenVideoAdInteractionListener(new SimpleFullAdListener() {
            @Override
            public void onAdClicked() {
                listener.onClick(adEntity.getAlli(), false, adEntity);
            }
        });
        // The cast relies on request() having rejected non-Activity contexts with code -101 before
        // loading.
        fullVideoAd.showFullScreenVideoAd((Activity) context, playConfig);
        // onShow is sent as soon as the show call returns, not from an SDK show callback.
        listener.onShow(bottom.getAlli(), false, adEntity);
    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom b, YLAdEntity adEntity, YLAdConstants.AdName currentAd, Context act) {
        // Both fields are stored before any check, so even a rejected request overwrites them.
        this.context = act;
        this.adEntity = adEntity;
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }

        if (!(act instanceof Activity)) {
            // 快手半屏/全屏 context 必须是Activity
            listener.onError(adEntity.getAlli(), adEntity, -101, "请传入context -> Activity");
            return;
        }

        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(adEntity.getAlli(), adEntity, -100, "has no ks sdk");
            return;
        }

        // 初始化快手Ad.Manager工厂类
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            loadManager.loadFullScreenVideoAd(new KsScene.Builder(Long.parseLong(b.getPsid())) // 此处为快手后台配置的广告位id
                    .adNum(1).build(), new KsLoadManager.FullScreenVideoAdListener() {
                @Override// error
                public void onError(int code, String msg) {
                    // Only the SDK's error code is passed on. Its message is replaced by a fixed
                    // text.
                    listener.onError(b.getAlli(), adEntity, code, "请求失败！");
                }

                @Override // success ad请求成功
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                    // An empty result is reported through onAdEmpty.
                    if (list != null && list.size() > 0) {
                        // 2. Fullvideo 缓存
                        fullVideoAd = list.get(0);
                        listener.onSuccess(adEntity.getAlli(), false, adEntity);
                    } else {
                        // An empty or null list is reported through onAdEmpty, whereas the draw
                        // and feed requests use onError for this case.
                        listener.onAdEmpty(b.getAlli(), false, adEntity);
                    }
                }
            });
        } catch (Exception e) {
            // The stack trace is printed before the failure is reported as a psid configuration
            // error.
            e.printStackTrace();
            listener.onError(adEntity.getAlli(), adEntity, -100, "sid 配置错误");
        }
    }

    @Override
    public void onDestroy(AdBottom bottom) {

    }
}
