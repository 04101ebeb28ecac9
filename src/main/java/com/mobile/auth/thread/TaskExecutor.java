/*
 * Executor over a pool with exactly one worker thread and an unbounded FIFO queue. Both execute
 * and the thread factory's newThread are native.
 */
package com.mobile.auth.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor implements Executor {
    private Thread thread;
    private ExecutorService executorService;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public TaskExecutor(String name) {
        ThreadFactory r = new ThreadFactory() {
            native public Thread newThread(Runnable r);
        };

        // Core and maximum size are both 1, so the 60-second keep-alive, which only applies to
        // threads above the core size, does not retire the worker. The unbounded queue means
        // submissions are never rejected for lack of capacity.
        this.executorService = new ThreadPoolExecutor(1,1, 60L, TimeUnit.SECONDS,new LinkedBlockingQueue(), r);
    }

    @Override
    public native void execute(Runnable runnable);

    private native boolean a();


}
