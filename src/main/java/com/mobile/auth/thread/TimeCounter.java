/*
 * Sets up a dedicated HandlerThread and Handler for a Runnable and a millisecond interval, then
 * posts a first message. Message handling and the control methods are native.
 */
package com.mobile.auth.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public class TimeCounter {
    private static AtomicInteger counter;


    private Handler handler;
    private Runnable task;
    private long interval = 500;
    private volatile boolean running;
    private HandlerThread handlerThread;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
        counter = new AtomicInteger();
    }

    public TimeCounter(long millis, Runnable ta) {
        // Non-positive values keep the default, so passing 0 or -5 leaves the interval at 500 ms.
        if (millis > 0) {
            this.interval = millis;
        }

        // With a null task no thread is started, the handler stays null and running stays false.
        if (ta != null) {
            this.task = ta;
            // The shared static counter numbers threads TimeThread0, TimeThread1 and so on across
            // all instances.
            this.handlerThread = new HandlerThread("TimeThread" + counter.getAndAdd(1));
            this.handlerThread.start();
            this.running = true;
            // The thread is started first because getLooper needs a live thread to return its
            // looper.
            this.handler = new Handler(this.handlerThread.getLooper()) {
                @Override
                public native void handleMessage(Message msg);
            };

            this.handler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * 是否在工作
     */
    native public boolean a();

    native public void b();

    native public void c();

    native public void d();
}
