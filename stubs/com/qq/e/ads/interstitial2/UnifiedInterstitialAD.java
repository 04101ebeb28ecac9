// Stand-in for the Tencent GDT ad SDK (not served): interstitial ad; both load calls report onNoAD on the main thread, show calls do nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final String appId;
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    private int videoPlayPolicy;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        reportNoAd();
    }

    public void loadFullScreenAD() {
        reportNoAd();
    }

    private void reportNoAd() {
        final UnifiedInterstitialADListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onNoAD(new AdError(5004, "ad SDK stand-in: no ad")));
    }

    public void show() {
    }

    public void show(Activity activity) {
    }

    public void showAsPopupWindow() {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public boolean isValid() {
        return false;
    }

    public void close() {
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public VideoOption getVideoOption() {
        return videoOption;
    }

    public void setMinVideoDuration(int minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
        this.videoPlayPolicy = videoPlayPolicy;
    }

    public int getVideoPlayPolicy() {
        return videoPlayPolicy;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }
}
