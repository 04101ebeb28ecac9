package com.draralio.sdk.common.executor;

import android.os.Handler;

/** 任务调度：立即、延时、串行、定时执行，以及取消本调度器的全部任务 */
public interface YLCoroutineContext {

    Job execute(Dispatcher dispatcher, Runnable runnable);

    Job executeDelay(Dispatcher dispatcher, Runnable runnable, long delay);

    Job executeJobs(Dispatcher dispatcher, Runnable... jobs);

    Job executeTime(Dispatcher dispatcher, Runnable runnable, long spaceTime);

    void cancel();

    Handler getHandler();
}
