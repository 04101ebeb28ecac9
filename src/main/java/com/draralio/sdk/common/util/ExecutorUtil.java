package com.draralio.sdk.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 后台线程池与主线程的任务投递 */
public class ExecutorUtil {

    public static final ExecutorUtil instance = new ExecutorUtil();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void executeInMain(Runnable runnable) {
        MainHandler.getInstance().post(runnable);
    }

    public void executeInMain(Runnable runnable, long delay) {
        MainHandler.getInstance().postDelayed(runnable, delay);
    }

    /** 撤回尚未执行的主线程任务 */
    public void removeTask(Runnable runnable) {
        MainHandler.getInstance().removeCallbacks(runnable);
    }
}
