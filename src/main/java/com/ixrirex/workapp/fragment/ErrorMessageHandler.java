package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * 把错误交给 CouponFragment 的静态提示方法。
 */
public final class ErrorMessageHandler implements OnError {
    public static final ErrorMessageHandler INSTANCE = new ErrorMessageHandler();

    private ErrorMessageHandler() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        CouponFragment.showErrorMessage(info);
    }
}
