/*
 * Stateless, shared OnError whose single instance passes each error to the static
 * TaskProgressDetailActivity.onRequestError rather than to that activity's onDetailLoadError.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class TaskProgressDetailErrorHandler2 implements OnError {
    public static final TaskProgressDetailErrorHandler2 instance = new TaskProgressDetailErrorHandler2();

    private TaskProgressDetailErrorHandler2() {
    }

    public final void onError(ErrorInfo errorinfo) {
        com.ixrirex.workapp.activity.TaskProgressDetailActivity.onRequestError(errorinfo);
    }
}
