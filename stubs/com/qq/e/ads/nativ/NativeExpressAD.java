// Stand-in for the Tencent GDT ad SDK (not served): express (template) ad loader; loadAD reports onNoAD on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);
    }

    private final ADSize adSize;
    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;
    private int videoPlayPolicy;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.adSize = adSize;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        final NativeExpressADListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onNoAD(new AdError(5004, "ad SDK stand-in: no ad")));
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public VideoOption getVideoOption() {
        return videoOption;
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
        this.videoPlayPolicy = videoPlayPolicy;
    }

    public int getVideoPlayPolicy() {
        return videoPlayPolicy;
    }

    public ADSize getAdSize() {
        return adSize;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }
}
