/*
 * Starts ad requests for one configured app id by picking a GDTRequest call that matches the
 * requested ad kind, and releases ad entities through GDTRequest when asked. request checks the
 * listener's inputs, then passes the entity, the app id, the entity's placement id (psid) and the
 * weakly held context, cast to Activity, to the chosen GDTRequest method. Every ad kind handled
 * here needs an Activity, so a context that is not an Activity, or has been collected, is reported
 * through the listener's onError instead.
 */
package com.draralio.sdk.ui.ad.ylad.third;

import android.app.Activity;
import android.content.Context;

import com.draralio.sdk.adlib.GDT.GDTRequest;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

import java.lang.ref.WeakReference;

/**
 * Description :  生成、销毁广点通广告实体
 */
public class GDTEngine {
    private String appid;
    /**
     * A weak reference, so the engine does not keep the Activity alive; get() returns null once it
     * is collected, which fails every instanceof Activity check below and sends the request to
     * onError.
     */
    private WeakReference<Context> context;

    public GDTEngine(String appid, Context context) {
        this.appid = appid;
        this.context = new WeakReference<>(context);
    }

    /**
     * 销毁广告实体
     *
     * @param entity 销毁没用的广告实体类
     */
    public void destroyEntity(AdEntity entity) {
        // Only entities that hold a loaded object are passed to GDTRequest.destroy; a null entity,
        // or one with nothing loaded, is left untouched.
        if (entity != null && entity.getLoad() != null) {
            GDTRequest.destroy(entity);
        }
    }

    public void request(YLAdListener listener, AdEntity entity, AdConstants.AdName adName) {
        // A missing ad name, entity, ad source or psid is reported as empty through onAdEmpty(1,
        // false, entity); with a null listener the call simply returns.
        if (adName == null || entity == null || entity.getAdSource() == null || entity.getAdSource().getPsid() == null) {
            if (listener != null) {
                listener.onAdEmpty(1, false, entity);
            }
            return;
        }
        // A null or empty app id ends the request here without any listener callback.
        if (appid == null || appid.length() < 1) {
            return;
        }

        // Ad names with no case below fall through the switch, so no request is made and no
        // callback fires.
        switch (adName) {

            case PLAYER_INTERSTITIAL:
            case H5_INTERSTITIAL:
            case VERTICAL_INTERSTITIAL:
            case FEED_INTERSTITIAL:
                // context.get() is called again for the cast; instanceof is false for null, so a
                // collected context ends in onError.
                if (context != null && context.get() instanceof Activity) {
                    GDTRequest.requestInteraction(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                } else {
                    listener.onError(1, entity, "容器不是Activity，无法使用广点通banner～");
                }
                break;
            case POST_PLAYER:
            case PRE_PLAYER:
            case PLAYER_PAUSE:
                if (context != null && context.get() instanceof Activity) {
                    GDTRequest.requestNativeion(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                } else {
                    listener.onError(1, entity, "容器不是Activity，无法使用广点通banner～");
                }
                break;
            case FULL_SCREEN:
                if (context != null && context.get() instanceof Activity) {
                    GDTRequest.requestFullVideo(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                } else {
                    listener.onError(1, entity, "容器不是Activity，无法使用广点通全屏广告～");
                }
                break;
            case SPLASH:
                if (context != null && context.get() instanceof Activity) {
                    GDTRequest.requestSplash(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                } else {
                    listener.onError(1, entity, "容器不是Activity，无法使用广点通开屏～");
                }
                break;
            case EXPRESS_BANNER:
                if (context != null && context.get() instanceof Activity) {
                    GDTRequest.requestExpressBanner(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                } else {
                    listener.onError(1, entity, "容器不是Activity，无法使用广点通banner～");
                }
                break;
            case REWARD_VIDEO:
                if (context != null && context.get() instanceof Activity) {
                    GDTRequest.requestRewardVideo(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                } else {
                    listener.onError(1, entity, "容器不是Activity，无法使用广点通激励视频～");
                }
                break;

        }

    }

}
