// Stand-in for the Tencent GDT ad SDK (not served): splash ad; fetchAndShowIn reports onNoAD on the main thread and adds nothing to the container.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this(activity, appId, posId, listener, 0);
    }

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        final SplashADListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onNoAD(new AdError(5004, "ad SDK stand-in: no ad")));
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public int getFetchDelay() {
        return fetchDelay;
    }
}
