/*
 * OnError bound to one NewDiscoveryFragment instance; each error passed in goes to that fragment's
 * onSignError, with no other handling here.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards sign request errors to the owning {@link NewDiscoveryFragment}.
 */
public final class NewDiscoverySecondErrorHandler implements OnError {

    /**
     * The fragment given at construction; every error reaches this same instance.
     */
    private final NewDiscoveryFragment fragment;

    public NewDiscoverySecondErrorHandler(NewDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        fragment.onSignError(info);
    }
}
