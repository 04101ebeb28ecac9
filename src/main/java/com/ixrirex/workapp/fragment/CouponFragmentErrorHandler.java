package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * 商品列表请求失败时交给 CouponFragment 处理（结束刷新并提示）。
 */
public final class CouponFragmentErrorHandler implements OnError {
    private final CouponFragment fragment;

    public CouponFragmentErrorHandler(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        fragment.handleError(info);
    }
}
