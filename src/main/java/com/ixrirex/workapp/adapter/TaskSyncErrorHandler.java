/*
 * Stateless OnError callback, shared through the single INSTANCE because the constructor is
 * private, that passes each ErrorInfo unchanged to TaskProgressAdapter.onTaskSyncError and lets
 * any exception propagate to its caller.
 */
package com.ixrirex.workapp.adapter;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class TaskSyncErrorHandler implements OnError {
    public static final TaskSyncErrorHandler INSTANCE = new TaskSyncErrorHandler();

    private TaskSyncErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        TaskProgressAdapter.onTaskSyncError(errorInfo);
    }
}
