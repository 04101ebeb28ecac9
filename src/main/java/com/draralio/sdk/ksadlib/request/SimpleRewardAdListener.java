package com.draralio.sdk.ksadlib.request;

import com.kwad.sdk.api.KsRewardVideoAd;

/** 快手激励视频广告交互回调的空实现，按需覆盖 */
public abstract class SimpleRewardAdListener implements KsRewardVideoAd.RewardAdInteractionListener {

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onRewardVerify() {
    }
}
