/*
 * Adapts the request layer's OnError callback to one fragment instance: each error passed to
 * onError goes straight to that fragment's onLoadError, and nothing else is done here.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors to the owning {@link CouponWellChosenFragment}.
 */
public final class CouponWellChosenErrorHandler implements OnError {

    /**
     * The fragment passed in at construction; every error is reported to this same instance.
     */
    private final CouponWellChosenFragment fragment;

    public CouponWellChosenErrorHandler(CouponWellChosenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        fragment.onLoadError(info);
    }
}
