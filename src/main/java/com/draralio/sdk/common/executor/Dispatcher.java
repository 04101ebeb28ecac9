package com.draralio.sdk.common.executor;

/** 任务执行的线程：MAIN 为 UI 线程，IO 为协程线程池 */
public enum Dispatcher {
    MAIN,
    IO
}
