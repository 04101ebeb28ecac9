// Stand-in for the RxLife library (not served): converters for Observable.as(..) that bind a
// subscription to a LifecycleOwner (disposed at ON_DESTROY) or to a Scope; the asOnMain variants
// also deliver events on the Android main thread.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return convert(new LifecycleScope(owner.getLifecycle()), false);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return convert(new LifecycleScope(owner.getLifecycle()), true);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> as(Scope scope) {
        return convert(scope, false);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(Scope scope) {
        return convert(scope, true);
    }

    private static <T> ObservableConverter<T, ObservableLife<T>> convert(final Scope scope, final boolean onMain) {
        return new ObservableConverter<T, ObservableLife<T>>() {
            @Override
            public ObservableLife<T> apply(Observable<T> upstream) {
                Observable<T> source = onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream;
                return new ObservableLife<T>(source, scope);
            }
        };
    }

    /** Disposes the subscription when the lifecycle reaches ON_DESTROY. */
    static final class LifecycleScope implements Scope, LifecycleEventObserver {
        private final Lifecycle lifecycle;
        private volatile Disposable disposable;

        LifecycleScope(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        @Override
        public void onScopeStart(Disposable d) {
            disposable = d;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    Disposable current = disposable;
                    if (current == null || current.isDisposed()) {
                        return;
                    }
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        current.dispose();
                        return;
                    }
                    lifecycle.addObserver(LifecycleScope.this);
                }
            });
        }

        @Override
        public void onScopeEnd() {
            disposable = null;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    lifecycle.removeObserver(LifecycleScope.this);
                }
            });
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this);
                Disposable d = disposable;
                disposable = null;
                if (d != null) {
                    d.dispose();
                }
            }
        }

        private static void runOnMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                new Handler(Looper.getMainLooper()).post(r);
            }
        }
    }
}
