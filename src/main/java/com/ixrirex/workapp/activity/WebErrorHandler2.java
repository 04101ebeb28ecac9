/*
 * OnError bound to one WebActivity that sends every error to its onAuthFailed, letting any
 * exception from that call propagate out of onError.
 */
package com.ixrirex.workapp.activity;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class WebErrorHandler2 implements OnError {
    private final WebActivity activity;

    public WebErrorHandler2(WebActivity webActivity) {
        this.activity = webActivity;
    }

    public final void onError(ErrorInfo errorinfo) throws Exception {
        activity.onAuthFailed(errorinfo);
    }
}
