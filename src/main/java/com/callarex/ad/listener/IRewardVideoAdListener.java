package com.callarex.ad.listener;

import java.util.HashMap;

/**
 * 激励视频广告回调
 */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdPreSuccess();

    void onAdClick(long time);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long time);

    void onReward(HashMap<String, String> rewardInfo);

    void onLandingPageOpen();

    void onLandingPageClose();
}
