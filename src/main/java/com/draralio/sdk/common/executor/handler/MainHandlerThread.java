package com.draralio.sdk.common.executor.handler;

import android.os.Handler;
import android.os.Looper;

/** UI 线程：总是可用 */
public class MainHandlerThread implements IHandlerThread {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable job) {
        handler.postDelayed(job, job instanceof JobNew ? ((JobNew) job).getDelayTime() : 0);
    }

    @Override
    public Handler getThreadHandler() {
        return handler;
    }

    @Override
    public boolean isCore() {
        return true;
    }

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public boolean quit() {
        return false;
    }
}
