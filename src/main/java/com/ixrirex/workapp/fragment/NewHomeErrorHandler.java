/*
 * OnError bound to one NewHomeFragment instance; each error passed in goes to that fragment's
 * onLoadError and nothing else is done.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors to the owning {@link NewHomeFragment}.
 */
public final class NewHomeErrorHandler implements OnError {

    /**
     * The fragment given at construction; errors always reach this same instance.
     */
    private final NewHomeFragment fragment;

    public NewHomeErrorHandler(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        fragment.onLoadError(info);
    }
}
