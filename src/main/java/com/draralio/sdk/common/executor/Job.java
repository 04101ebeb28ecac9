package com.draralio.sdk.common.executor;

import java.util.concurrent.Future;

/**
 * 一个调度任务：执行 runnable，再执行 afterRunnable（定时任务借此再次投递），然后按顺序执行 next 链上的任务。
 * 取消后不再执行，并撤回已投递到主线程或线程池的部分。
 */
public class Job implements Runnable {

    private final Runnable runnable;
    private final YLCoroutineContext coroutineContext;
    private volatile Dispatcher dispatcher;
    private volatile Future<?> future;
    private Runnable afterRunnable;
    private Job next;
    private volatile boolean cancelled;
    private volatile boolean done;

    public Job(Dispatcher dispatcher, Runnable runnable, YLCoroutineContext coroutineContext) {
        this.dispatcher = dispatcher;
        this.runnable = runnable;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        if (runnable != null) {
            runnable.run();
        }
        if (afterRunnable == null) {
            done = true;
        } else if (!cancelled) {
            afterRunnable.run();
        }
        if (next != null && !cancelled) {
            next.run();
        }
    }

    /** 把任务接到链的末尾，返回链头 */
    public Job next(Job job) {
        Job last = this;
        while (last.next != null) {
            last = last.next;
        }
        last.next = job;
        return this;
    }

    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(true);
        }
        if (dispatcher == Dispatcher.MAIN && coroutineContext != null) {
            coroutineContext.getHandler().removeCallbacks(this);
        }
        if (next != null) {
            next.cancel();
        }
    }

    public boolean isDone() {
        return done || cancelled || (future != null && future.isDone());
    }

    public YLCoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    public void setAfterRunnable(Runnable afterRunnable) {
        this.afterRunnable = afterRunnable;
    }

    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }
}
