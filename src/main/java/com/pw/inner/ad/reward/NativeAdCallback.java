package com.pw.inner.ad.reward;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * Show and click of the native ad shown as a video.
 */
interface NativeAdCallback {
    void onAdShow();

    void onAdClick(NativeUnifiedADData object);
}
