/*
 * Stateless singleton OnError that hands each request error to the static
 * MyFragment.handleLoadError2; the private constructor keeps INSTANCE as the only instance.
 */
package com.ixrirex.workapp.fragment;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

/**
 * Forwards request errors to {@link MyFragment}.
 */
public final class MyFragmentErrorHandler2 implements OnError {

    public static final MyFragmentErrorHandler2 INSTANCE = new MyFragmentErrorHandler2();

    private MyFragmentErrorHandler2() {

    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        MyFragment.handleLoadError2(info);
    }
}
