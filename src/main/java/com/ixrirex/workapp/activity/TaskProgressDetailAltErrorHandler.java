/*
 * Stateless, shared OnError whose single instance passes each error to the static
 * TaskProgressDetailActivity.onDetailLoadError, unlike the sibling handler that targets that
 * activity's onRequestError.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class TaskProgressDetailAltErrorHandler implements OnError {
    public static final TaskProgressDetailAltErrorHandler instance = new TaskProgressDetailAltErrorHandler();

    private TaskProgressDetailAltErrorHandler() {
    }

    public final void onError(ErrorInfo errorinfo) {
        com.ixrirex.workapp.activity.TaskProgressDetailActivity.onDetailLoadError(errorinfo);
    }
}
