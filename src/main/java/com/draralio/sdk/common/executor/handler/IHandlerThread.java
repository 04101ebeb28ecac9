package com.draralio.sdk.common.executor.handler;

import android.os.Handler;

/** 一个执行任务的 Handler 线程 */
public interface IHandlerThread {

    /** 线程死亡、空闲时通知调度器；onIdle 返回 true 表示已交给它新任务 */
    interface OnHandlerThreadListener {
        void onDeath(IHandlerThread thread);

        boolean onIdle(IHandlerThread thread);
    }

    /** 执行任务（JobNew 按其延时执行） */
    void execute(Runnable job);

    Handler getThreadHandler();

    boolean isCore();

    boolean isIdle();

    boolean isRunning();

    /** 退出线程（做完已排队的任务） */
    boolean quit();
}
