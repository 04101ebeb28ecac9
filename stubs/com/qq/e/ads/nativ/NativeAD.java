// Stand-in for the Tencent GDT ad SDK (not served): legacy native ad loader; loadAD reports onNoAD on the main thread.
// The app also checks Class.forName("com.qq.e.ads.nativ.NativeAD") to detect the SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAD {

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, AdError error);
    }

    private final String appId;
    private final String posId;
    private final NativeAdListener listener;
    private BrowserType browserType = BrowserType.Default;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setBrowserType(BrowserType browserType) {
        this.browserType = browserType;
    }

    public BrowserType getBrowserType() {
        return browserType;
    }

    public void loadAD(int count) {
        final NativeAdListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onNoAD(new AdError(5004, "ad SDK stand-in: no ad")));
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }
}
