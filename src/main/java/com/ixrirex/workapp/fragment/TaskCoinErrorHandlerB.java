package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * 问卷列表请求失败，交给 TaskCoinFragment.onQuesError。
 */
public final class TaskCoinErrorHandlerB implements OnError {
    private final TaskCoinFragment fragment;

    public TaskCoinErrorHandlerB(TaskCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        fragment.onQuesError(info);
    }
}
