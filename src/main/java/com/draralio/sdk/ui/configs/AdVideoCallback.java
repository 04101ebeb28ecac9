package com.draralio.sdk.ui.configs;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/** 小视频中视频广告的播放事件，交给宿主 */
public interface AdVideoCallback {
    void onVideoLoad(AdEntity ad);

    void onVideoAdStartPlay(AdEntity ad);

    void onVideoAdPaused(AdEntity ad);

    void onVideoAdContinuePlay(AdEntity ad);

    void onVideoAdComplete(AdEntity ad);

    void onVideoError(int errorCode, AdEntity ad);
}
