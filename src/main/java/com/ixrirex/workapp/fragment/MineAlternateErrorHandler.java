/*
 * Stateless singleton OnError that passes each request error to the static
 * MineFragment.handleLoadError3; the private constructor leaves INSTANCE as the only instance.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors to {@link MineFragment}.
 */
public final class MineAlternateErrorHandler implements OnError {

    public static final MineAlternateErrorHandler INSTANCE = new MineAlternateErrorHandler();

    private MineAlternateErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        MineFragment.handleLoadError3(info);
    }
}
