/*
 * Stateless singleton OnError that hands each request error to the static
 * NewDiscoveryFragment.handleLoadError; the private constructor keeps INSTANCE the only instance.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors to {@link NewDiscoveryFragment}.
 */
public final class NewDiscoveryStaticErrorHandler implements OnError {

    public static final NewDiscoveryStaticErrorHandler INSTANCE = new NewDiscoveryStaticErrorHandler();

    private NewDiscoveryStaticErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        NewDiscoveryFragment.handleLoadError(info);
    }
}
