package com.callarex.ad.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.callarex.ad.listener.IRewardVideoAdListener;

import java.util.HashMap;

/**
 * 激励视频广告管理（单例）。广告投放由广告平台提供，这里没有广告源：加载总是回调 onAdFailed，
 * 于是宿主走"无广告"分支。
 */
public final class AdManager {
    public static final String NO_AD = "mobad: no ad";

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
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
        if (!isAdReady() && listener != null) {
            listener.onVideoPlayError(NO_AD);
        }
    }
}
