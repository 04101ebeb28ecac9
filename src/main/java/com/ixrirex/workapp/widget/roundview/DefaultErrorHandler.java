/*
 * Shared OnError handler for request subscriptions. It is a single instance behind a private
 * constructor, and its onError calls show on the ErrorInfo it receives.
 */
package com.ixrirex.workapp.widget.roundview;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class DefaultErrorHandler implements OnError {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    private DefaultErrorHandler() {

    }

    @Override
    public final void onError(ErrorInfo error) {
        error.show();
    }
}
