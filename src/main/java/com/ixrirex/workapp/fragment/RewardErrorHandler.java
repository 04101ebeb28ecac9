package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * 金币奖励领取失败时提示原因。
 */
public final class RewardErrorHandler implements OnError {
    public static final RewardErrorHandler INSTANCE = new RewardErrorHandler();

    private RewardErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        info.show();
    }
}
