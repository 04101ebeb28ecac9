package com.ixrirex.workapp.activity;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 签到页穿山甲激励视频的加载回调：加载成功后播放，奖励验证通过后领取该金币位的奖励
 */
final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    /** NewSignActivity.REWARD_VIDEO_SIGN */
    private static final String SIGN_AD_ID = "reward_video_sign";
    private final NewSignActivity activity;
    private final String adId;

    RewardVideoLoadListener(NewSignActivity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("ad", "穿山甲激励视频加载失败 " + code + " " + message);
        activity.hideLoading();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        activity.ttRewardVideoAd = ad;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                activity.hideLoading();
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                activity.hideLoading();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
                activity.hideLoading();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                if (rewardVerify) {
                    activity.awardSdkReward(adId);
                    // 看完签到视频即签到成功
                    if (SIGN_AD_ID.equals(adId)) {
                        activity.showRewardDialog(rewardAmount);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    @Override
    public void onRewardVideoCached() {
        if (activity.ttRewardVideoAd != null) {
            activity.ttRewardVideoAd.showRewardVideoAd(activity);
        }
    }
}
