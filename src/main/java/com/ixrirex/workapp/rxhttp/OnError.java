package com.ixrirex.workapp.rxhttp;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a request: receives the failure as an {@link ErrorInfo}. It is also an RxJava
 * {@code Consumer<Throwable>}, so it can be passed directly as the onError of subscribe(..).
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
