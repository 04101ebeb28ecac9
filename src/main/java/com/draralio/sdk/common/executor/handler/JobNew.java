package com.draralio.sdk.common.executor.handler;

import com.draralio.sdk.common.executor.Dispatcher;

/** 一个调度任务：在哪个线程、延时多久、是否按该间隔循环执行 */
public class JobNew implements Runnable {

    private final Runnable task;
    private Dispatcher dispatcher = Dispatcher.IO;
    private boolean loop;
    private long delayTime;
    private IHandlerThread thread;
    private volatile boolean cancelled;

    private JobNew(Runnable task) {
        this.task = task;
    }

    public static JobNew obtain(Runnable task) {
        return new JobNew(task);
    }

    public JobNew dispatch(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    public JobNew loop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public JobNew delayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 交给执行它的线程，返回自身 */
    public JobNew handlerThread(IHandlerThread thread) {
        this.thread = thread;
        return this;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public boolean isLoop() {
        return loop;
    }

    public void cancel() {
        cancelled = true;
        if (thread != null) {
            thread.getThreadHandler().removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        task.run();
        if (loop && !cancelled && thread != null) {
            thread.getThreadHandler().postDelayed(this, delayTime);
        }
    }
}
