package com.draralio.sdk.common.executor.handler;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 调度器的工作线程：设置监听后启动，就绪和每个（非循环）任务做完时报告空闲，退出后报告死亡。
 * 非核心线程空闲且无排队任务时由调度器让它退出。
 */
public class YLHandlerThread extends HandlerThread implements IHandlerThread {

    private final boolean core;
    private volatile Handler handler;
    private volatile boolean idle;
    private volatile boolean quit;
    private OnHandlerThreadListener listener;

    public YLHandlerThread(String name, boolean core) {
        super(name);
        this.core = core;
    }

    public void setOnHandlerThreadListener(OnHandlerThreadListener listener) {
        this.listener = listener;
        if (getState() == State.NEW) {
            start();
        }
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper());
        reportIdle();
    }

    private void reportIdle() {
        idle = true;
        if (listener != null) {
            listener.onIdle(this);
        }
    }

    @Override
    public void run() {
        super.run();
        if (listener != null) {
            listener.onDeath(this);
        }
    }

    @Override
    public void execute(final Runnable job) {
        idle = false;
        final boolean loop = job instanceof JobNew && ((JobNew) job).isLoop();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                job.run();
                if (!loop) {
                    reportIdle();
                }
            }
        }, job instanceof JobNew ? ((JobNew) job).getDelayTime() : 0);
    }

    @Override
    public Handler getThreadHandler() {
        return handler;
    }

    @Override
    public boolean isCore() {
        return core;
    }

    @Override
    public boolean isIdle() {
        return idle;
    }

    @Override
    public boolean isRunning() {
        return isAlive() && !quit;
    }

    @Override
    public boolean quit() {
        quit = true;
        return quitSafely();
    }
}
