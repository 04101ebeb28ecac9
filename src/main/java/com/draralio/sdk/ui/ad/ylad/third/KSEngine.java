package com.draralio.sdk.ui.ad.ylad.third;

import android.content.Context;

import com.draralio.sdk.ksadlib.KSRequest;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

/** 快手联盟来源（alli 23）的广告：按广告位选插屏/全屏、激励视频、竖版视频或信息流请求 */
public class KSEngine {

    public void request(YLAdListener listener, AdEntity entity, AdConstants.AdName adName, Context context) {
        if (adName == null || entity == null || entity.getAdSource() == null || entity.getAdSource().getPsid() == null) {
            if (listener != null) {
                listener.onAdEmpty(6, false, entity);
            }
            return;
        }
        String appId = entity.getAdSource().getAppid();
        String sceneId = entity.getAdSource().getPsid();
        switch (adName) {
            case PLAYER_INTERSTITIAL:
            case H5_INTERSTITIAL:
            case VERTICAL_INTERSTITIAL:
            case FEED_INTERSTITIAL:
            case FULL_SCREEN:
                KSRequest.requestFullAd(listener, entity, appId, sceneId, context);
                break;
            case REWARD_VIDEO:
                KSRequest.requestRewardVideo(listener, entity, appId, sceneId, context);
                break;
            case VERTICAL_BOX:
                KSRequest.requestFullVideo(listener, entity, appId, sceneId, context);
                break;
            default:
                KSRequest.requestFeed(listener, entity, appId, sceneId, context);
        }
    }
}
