/*
 * Stateless singleton OnError that hands each request error to the static
 * ShareTaskListFragment.handleLoadError; INSTANCE is the only instance.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors to {@link ShareTaskListFragment}.
 */
public final class ShareTaskListErrorHandler implements OnError {

    public static final ShareTaskListErrorHandler INSTANCE = new ShareTaskListErrorHandler();

    private ShareTaskListErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        ShareTaskListFragment.handleLoadError(info);
    }
}
