package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * 任务列表请求失败，交给 TaskCoinFragment.onTaskError。
 */
public final class TaskCoinErrorHandlerA implements OnError {
    private final TaskCoinFragment fragment;

    public TaskCoinErrorHandlerA(TaskCoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        fragment.onTaskError(info);
    }
}
