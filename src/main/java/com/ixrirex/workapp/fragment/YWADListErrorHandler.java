/*
 * Stateless singleton OnError that hands each request error to the static
 * YWADListFragment.handleLoadError; INSTANCE is the only instance.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors to {@link YWADListFragment}.
 */
public final class YWADListErrorHandler implements OnError {

    public static final YWADListErrorHandler INSTANCE = new YWADListErrorHandler();

    private YWADListErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        YWADListFragment.handleLoadError(info);
    }
}
