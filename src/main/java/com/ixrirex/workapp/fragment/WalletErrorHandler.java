package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors of the task list to {@link TaskHomeFragment#handleLoadError}.
 */
public final class WalletErrorHandler implements OnError {
    private final TaskHomeFragment fragment;

    public WalletErrorHandler(TaskHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        fragment.handleLoadError(info);
    }
}
