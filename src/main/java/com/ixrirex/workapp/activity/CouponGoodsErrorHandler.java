/*
 * OnError bound to the one CouponGoodsActivity given at construction, which passes every request
 * error to that activity's onLoadError method.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class CouponGoodsErrorHandler implements OnError {
    private final CouponGoodsActivity activity;

    public CouponGoodsErrorHandler(CouponGoodsActivity couponGoodsActivity) {
        this.activity = couponGoodsActivity;
    }

    public final void onError(ErrorInfo errorinfo) {
        activity.onLoadError(errorinfo);
    }
}
