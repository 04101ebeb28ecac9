/*
 * OnError bound to one NewDiscoveryFragment instance; each error passed in goes to that fragment's
 * onUserInfoError and nothing else is done.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards user info request errors to the owning {@link NewDiscoveryFragment}.
 */
public final class NewDiscoveryFirstErrorHandler implements OnError {

    /**
     * The fragment given at construction; every error reaches this same instance.
     */
    private final NewDiscoveryFragment fragment;

    public NewDiscoveryFirstErrorHandler(NewDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        fragment.onUserInfoError(info);
    }
}
