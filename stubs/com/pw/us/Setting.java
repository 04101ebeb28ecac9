package com.pw.us;

import android.app.Activity;

import java.util.UUID;

/**
 * Stand-in for the WinLib ad SDK (not served): one ad request's settings (ad type 3 = reward
 * video, 106 = app wall) and its listener.
 */
public class Setting {
    private final Activity activity;
    private final int adType;
    private final String placementId;
    private final String uuid = UUID.randomUUID().toString();
    private IRewardAdListener rewardAdListener;
    private IAppWallListener appWallListener;
    private String userId = "";
    private double appWallOpenCoin;
    private int appWallCoinResId;
    private int appWallColor;
    private String appWallTitle;

    public Setting(Activity activity, int adType, String placementId, IRewardAdListener listener) {
        this.activity = activity;
        this.adType = adType;
        this.placementId = placementId;
        this.rewardAdListener = listener;
    }

    public Setting(Activity activity, int adType, String placementId, IAppWallListener listener) {
        this.activity = activity;
        this.adType = adType;
        this.placementId = placementId;
        this.appWallListener = listener;
    }

    public Setting setAppWallOpenCoin(double coin) {
        this.appWallOpenCoin = coin;
        return this;
    }

    public Setting setAppWallCoinResId(int resId) {
        this.appWallCoinResId = resId;
        return this;
    }

    public Setting setAppWallColor(int color) {
        this.appWallColor = color;
        return this;
    }

    public Setting setAppWallTitle(String title) {
        this.appWallTitle = title;
        return this;
    }

    public double getAppWallOpenCoin() {
        return appWallOpenCoin;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getAdType() {
        return adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUserId() {
        return userId;
    }

    public IRewardAdListener getIRewardAdListener() {
        return rewardAdListener;
    }

    public IAppWallListener getIAppWallListener() {
        return appWallListener;
    }
}
