/*
 * Stateless OnError callback, shared through the single INSTANCE because the constructor is
 * private, that passes each ErrorInfo unchanged to TaskProgressAdapter.onTaskRetryError and lets
 * any exception propagate to its caller.
 */
package com.ixrirex.workapp.adapter;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class TaskRetryErrorHandler implements OnError {
    public static final TaskRetryErrorHandler INSTANCE = new TaskRetryErrorHandler();

    private TaskRetryErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        TaskProgressAdapter.onTaskRetryError(errorInfo);
    }
}
