package com.callarex.ad.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.callarex.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

/**
 * Stand-in for the ad platform behind com.callarex.ad (not served): the reward-video manager
 * (singleton). The platform has no ads: a load answers onAdFailed, unless a test has set
 * rewardVideoFill; then it answers onAdSuccess and onAdPreSuccess, and showAd plays
 * onVideoPlayStart, onVideoPlayComplete, onReward, onVideoPlayClose and then its end page's
 * onLandingPageOpen and onLandingPageClose (no video or page is drawn).
 */
public final class AdManager {
    public static final String NO_AD = "mobad: no ad";
    /** Set only by a test: loads answer an ad. */
    public static boolean rewardVideoFill;

    private static final AdManager INSTANCE = new AdManager();

    private Context context;
    private String appId;
    private String posId;
    private String uid;
    private String imei;
    private String showCloseWhenSlow = "no";
    private IRewardVideoAdListener listener;
    private final HashMap<String, Object> videoConfig = new HashMap<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdManager init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public void requestVideo(String appId, String posId, String uid, IRewardVideoAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.uid = uid;
        this.listener = listener;
        videoConfig.clear();
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void loadAd(final IRewardVideoAdListener listener) {
        this.listener = listener;
        final String msg = imei == null ? "mobad:无法获取到设备号" : NO_AD;
        if (imei != null && rewardVideoFill) {
            videoConfig.put("posId", posId);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && isAdReady()) {
                listener.onAdSuccess();
                listener.onAdPreSuccess();
            } else if (listener != null) {
                listener.onAdFailed(msg);
            }
        });
    }

    public boolean isAdReady() {
        return !videoConfig.isEmpty();
    }

    public HashMap getVideoConfig() {
        return videoConfig;
    }

    public void setShowCloseWhenSlow(String value) {
        this.showCloseWhenSlow = value;
    }

    public void showAd() {
        showAd(posId);
    }

    public void showAd(String posId) {
        final IRewardVideoAdListener shown = listener;
        if (!isAdReady() && shown != null) {
            shown.onVideoPlayError(NO_AD);
        } else if (shown != null) {
            // the ad plays once; nothing is drawn, so it closes at 0 s
            videoConfig.clear();
            new Handler(Looper.getMainLooper()).post(() -> {
                HashMap<String, String> reward = new HashMap<>();
                reward.put("posId", posId);
                shown.onVideoPlayStart();
                shown.onVideoPlayComplete();
                shown.onReward(reward);
                shown.onVideoPlayClose(0);
                shown.onLandingPageOpen();
                shown.onLandingPageClose();
            });
        }
    }
}
