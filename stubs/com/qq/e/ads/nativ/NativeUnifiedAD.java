// Stand-in for the Tencent GDT ad SDK (not served): self-rendered native ad loader; loadData reports onNoAD on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {

    private final String appId;
    private final String posId;
    private final NativeADUnifiedListener listener;
    private String vastClassName;
    private int minVideoDuration;
    private int maxVideoDuration;
    private int videoPlayPolicy;
    private int videoADContainerRender;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        final NativeADUnifiedListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onNoAD(new AdError(5004, "ad SDK stand-in: no ad")));
    }

    public void setVastClassName(String vastClassName) {
        this.vastClassName = vastClassName;
    }

    public String getVastClassName() {
        return vastClassName;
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

    public void setVideoADContainerRender(int videoADContainerRender) {
        this.videoADContainerRender = videoADContainerRender;
    }

    public int getVideoADContainerRender() {
        return videoADContainerRender;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }
}
