package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * 淘宝授权信息获取失败：只提示，授权状态保持不变。
 */
public final class TaobaoInfoErrorHandler implements OnError {
    public static final TaobaoInfoErrorHandler INSTANCE = new TaobaoInfoErrorHandler();

    private TaobaoInfoErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        info.show();
    }
}
