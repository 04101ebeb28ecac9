// Stand-in for the Tencent GDT ad SDK (not served): an empty banner view; loadAD reports onNoAD on the main thread.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private String appId;
    private String posId;
    private UnifiedBannerADListener listener;
    private int refresh;

    public UnifiedBannerView(Context context) {
        super(context);
    }

    public UnifiedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final UnifiedBannerADListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onNoAD(new AdError(5004, "ad SDK stand-in: no ad")));
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public int getRefresh() {
        return refresh;
    }

    public String getPosId() {
        return posId;
    }

    public String getAppId() {
        return appId;
    }

    public void destroy() {
        listener = null;
    }
}
