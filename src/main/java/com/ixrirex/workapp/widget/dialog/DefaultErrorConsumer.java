/*
 * Shared error handler for request subscriptions that hands every ErrorInfo to its own show
 * method; the private constructor leaves INSTANCE as the only object.
 */
package com.ixrirex.workapp.widget.dialog;

import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;

public final class DefaultErrorConsumer implements OnError {

    public static final DefaultErrorConsumer INSTANCE = new DefaultErrorConsumer();

    private DefaultErrorConsumer() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        errorInfo.show();
    }
}
