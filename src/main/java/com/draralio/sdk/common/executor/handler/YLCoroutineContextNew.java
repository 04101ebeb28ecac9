package com.draralio.sdk.common.executor.handler;

import com.draralio.sdk.common.executor.Dispatcher;

/** 基于 Handler 线程的任务调度：立即、延时、定时执行，清空排队的任务 */
public interface YLCoroutineContextNew {

    JobNew execute(Dispatcher dispatcher, Runnable task);

    JobNew executeDelay(Dispatcher dispatcher, Runnable task, long delay);

    JobNew executeTime(Dispatcher dispatcher, Runnable task, long interval);

    JobNew executeTime(Dispatcher dispatcher, JobNew job, long interval);

    JobNew executeJobs(Dispatcher dispatcher, Runnable... runnables);

    IHandlerThread getThreadHandler(Dispatcher dispatcher);

    void clear();
}
