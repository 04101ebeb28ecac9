/*
 * Stateless singleton OnError that only calls show on each ErrorInfo and touches no fragment
 * state; its onError declares no checked exception.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Shows the request error to the user.
 */
public final class ShowErrorHandler implements OnError {

    public static final ShowErrorHandler INSTANCE = new ShowErrorHandler();

    private ShowErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo info) {
        info.show();
    }
}
