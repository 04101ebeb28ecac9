/*
 * Stateless singleton OnError that hands each request error to the static
 * MineFragment.handleLoadError; INSTANCE is the only instance.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors to {@link MineFragment}.
 */
public final class MineErrorHandler2 implements OnError {

    public static final MineErrorHandler2 INSTANCE = new MineErrorHandler2();

    private MineErrorHandler2() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        MineFragment.handleLoadError(info);
    }
}
