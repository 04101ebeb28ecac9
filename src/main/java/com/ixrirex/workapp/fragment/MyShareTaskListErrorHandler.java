/*
 * Stateless singleton OnError that hands each request error to the static
 * MyShareTaskListFragment.handleLoadError; the private constructor keeps INSTANCE as the only
 * instance.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors to {@link MyShareTaskListFragment}.
 */
public final class MyShareTaskListErrorHandler implements OnError {

    public static final MyShareTaskListErrorHandler INSTANCE = new MyShareTaskListErrorHandler();

    private MyShareTaskListErrorHandler() {

    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        MyShareTaskListFragment.handleLoadError(info);
    }
}
