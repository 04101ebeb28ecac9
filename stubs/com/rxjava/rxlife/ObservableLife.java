// Stand-in for the RxLife library (not served): the result of Observable.as(RxLife.as(..)).
// subscribe(..) reports the subscription to the Scope (onScopeStart) and ends it (onScopeEnd)
// when the stream terminates or is disposed; disposing through the scope stops delivery.
package com.rxjava.rxlife;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public final Disposable subscribe() {
        return subscribe(ObservableLife.<T>ignore(), MISSING_ERROR_HANDLER, NO_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, MISSING_ERROR_HANDLER, NO_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, NO_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                      Action onComplete) {
        if (onNext == null || onError == null || onComplete == null) {
            throw new NullPointerException("callbacks must not be null");
        }
        LifeObserver<T> observer = new LifeObserver<T>(onNext, onError, onComplete, scope);
        upstream.subscribe(observer);
        return observer;
    }

    private static final Action NO_ACTION = new Action() {
        @Override
        public void run() {
        }
    };

    private static final Consumer<Throwable> MISSING_ERROR_HANDLER = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable t) {
            RxJavaPlugins.onError(new OnErrorNotImplementedException(t));
        }
    };

    private static <T> Consumer<T> ignore() {
        return new Consumer<T>() {
            @Override
            public void accept(T t) {
            }
        };
    }

    /** Sentinel meaning "terminated or disposed"; never handed out by RxJava itself. */
    private static final Disposable DONE = new Disposable() {
        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return true;
        }
    };

    static final class LifeObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
        private static final long serialVersionUID = 1L;
        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        private final Action onComplete;
        private final Scope scope;

        LifeObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Scope scope) {
            this.onNext = onNext;
            this.onError = onError;
            this.onComplete = onComplete;
            this.scope = scope;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (!compareAndSet(null, d)) {
                d.dispose();
                return;
            }
            try {
                scope.onScopeStart(this);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                d.dispose();
                onError(t);
            }
        }

        @Override
        public void onNext(T t) {
            if (isDisposed()) {
                return;
            }
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                Disposable d = get();
                if (d != null) {
                    d.dispose();
                }
                onError(e);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (getAndSet(DONE) == DONE) {
                RxJavaPlugins.onError(t);
                return;
            }
            endScope();
            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        }

        @Override
        public void onComplete() {
            if (getAndSet(DONE) == DONE) {
                return;
            }
            endScope();
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void dispose() {
            Disposable d = getAndSet(DONE);
            if (d != DONE) {
                if (d != null) {
                    d.dispose();
                }
                endScope();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == DONE;
        }

        private void endScope() {
            try {
                scope.onScopeEnd();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }
}
