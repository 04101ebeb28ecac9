// Stand-in for the Tencent GDT ad SDK (not served): reward video; loadAD reports onError on the main thread, showAD does nothing.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final String appId;
    private final String posId;
    private final boolean volumeOn;
    private RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this(context, appId, posId, listener, true);
    }

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        final RewardVideoADListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onError(new AdError(5004, "ad SDK stand-in: no ad")));
    }

    public void showAD() {
    }

    /** Nothing is ever shown by the stand-in. */
    public boolean hasShown() {
        return false;
    }

    /** No ad is cached, so the expiry lies in the past (0 on the elapsedRealtime clock). */
    public long getExpireTimestamp() {
        return 0L;
    }

    public boolean isVolumeOn() {
        return volumeOn;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }
}
