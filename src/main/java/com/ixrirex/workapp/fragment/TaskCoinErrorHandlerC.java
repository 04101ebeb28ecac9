package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * 任务分类请求失败，交给 TaskCoinFragment.onCoinError。
 */
public final class TaskCoinErrorHandlerC implements OnError {
    private final TaskCoinFragment fragment;

    public TaskCoinErrorHandlerC(TaskCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        fragment.onCoinError(info);
    }
}
