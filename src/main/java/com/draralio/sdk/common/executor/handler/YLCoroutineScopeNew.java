/*
 * Runs tasks either on a shared main-thread handler or on a small, growing set of worker handler
 * threads, and queues a task when no worker is free. Every execute variant wraps its task in a
 * JobNew and goes through doExecute, which asks getThreadHandler for an idle worker while holding
 * the jobs lock. When none is idle, getThreadHandler may create a worker but still returns null,
 * so the job waits in the queue. A worker then takes the job when it reports idle through onIdle.
 * Workers report death through onDeath. The pool list, the queue and the running count are static,
 * so they are shared by every instance.
 */
package com.draralio.sdk.common.executor.handler;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.util.FSLogcat;

import java.util.ArrayList;
import java.util.LinkedList;

public class YLCoroutineScopeNew implements YLCoroutineContextNew, IHandlerThread.OnHandlerThreadListener {

    /**
     * 支持内部的任务都将丢到UI线程执行
     */
    final static MainHandlerThread mainHandler = new MainHandlerThread();
    private final String TAG = "YL_COMMON_COROUTINE";
    /**
     * 使用MAX_COUNT个核心线程
     */
    private final int MAX_COUNT = 4;
    /**
     * Holds only the core workers; non-core workers are counted in runningCount but never added
     * here, so reuse and clear() only reach core threads.
     */
    private static final ArrayList<IHandlerThread> threadPool = new ArrayList<>();
    /**
     * Counts core and non-core workers alike and is changed only while holding the threadPool
     * lock; it is capped at MAX_COUNT + 3.
     */
    private static volatile int runningCount = 0;
    /**
     * Jobs waiting for a worker, in FIFO order; the object also serves as the outer lock, taken
     * before threadPool in doExecute.
     */
    private static final LinkedList<JobNew> jobs = new LinkedList<>();

    /**
     * Shared entry point; the constructor does no setup, and all state it uses is static.
     */
    public static volatile YLCoroutineContextNew instance = new YLCoroutineScopeNew();

    private void addToJobQueue(JobNew jn) {
        synchronized (jobs) {
            jobs.addLast(jn);
        }
    }

    /**
     * The core flag is decided here from the current runningCount, so callers must choose when to
     * increment: with a count of 3 the thread is named "YLCoroutineScope:3" and is core, while the
     * non-core path increments 4 to 5 first, giving "YLCoroutineScope:5" with core false.
     */
    private YLHandlerThread createThread() {
        YLHandlerThread yht = new YLHandlerThread("YLCoroutineScope:" + runningCount, runningCount < MAX_COUNT);
        yht.setOnHandlerThreadListener(this);
        return yht;
    }

    @Override
    public void clear() {
        // Drops only queued jobs and pending messages on pooled threads; the two locks are taken
        // one after the other, never nested.
        synchronized (jobs) {
            jobs.clear();
        }
        synchronized (threadPool) {
            for (IHandlerThread handler : threadPool) {
                handler.getThreadHandler().removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public JobNew executeTime(Dispatcher dispatcher, JobNew job, long interval) {
        // Reuses the caller's job as a repeating task with the given interval, in the same way as
        // the Runnable overload.
        job.dispatch(dispatcher).loop(true).delayTime(interval);
        doExecute(job);
        return job;
    }

    /**
     * Holding the jobs lock across the lookup and the enqueue keeps onIdle from polling the queue
     * between the two, so a job queued because its new worker is not ready yet is not skipped.
     */
    private void doExecute(JobNew job) {
        synchronized (jobs) {
            IHandlerThread thread = getThreadHandler(job.getDispatcher());
            if (thread != null) {
                thread.execute(job.handlerThread(thread));
            } else {
                addToJobQueue(job);
                FSLogcat.e(TAG, "没有空闲的线程来执行了～该任务将被延后");
            }
        }
    }

    @Override
    public JobNew executeJobs(Dispatcher dispatcher, Runnable... runnables) {
        return null;
    }

    @Override
    public JobNew execute(Dispatcher dispatcher, Runnable task) {
        // Runs once with no delay set here; any defaults come from JobNew.obtain.
        JobNew job = JobNew.obtain(task).dispatch(dispatcher);
        doExecute(job);
        return job;
    }

    @Override
    public JobNew executeDelay(Dispatcher dispatcher, Runnable task, long delay) {
        JobNew job = JobNew.obtain(task).dispatch(dispatcher).loop(false).delayTime(delay);
        doExecute(job);
        return job;
    }

    @Override
    public JobNew executeTime(Dispatcher dispatcher, Runnable task, long interval) {
        JobNew job = JobNew.obtain(task).dispatch(dispatcher).loop(true).delayTime(interval);
        doExecute(job);
        return job;
    }

    /**
     * 计算当前线程
     *
     * @param dispatcher 所发起的线程级别
     * @return 返回对应的线程。当返回线程为null的时候，表示没有空闲的线程来执行了，那么本次任务将被延缓执行。
     */
    @Override
    public IHandlerThread getThreadHandler(Dispatcher dispatcher) {
        if (dispatcher == Dispatcher.MAIN) {
            return mainHandler;
        }
        // 优先从线程池找到一个可用的线程。
        IHandlerThread ylt = null;
        synchronized (threadPool) {
            // The index only advances inside the lock block when the thread is not usable, and
            // break leaves the loop with i pointing at the chosen thread.
            for (int i = 0; i < threadPool.size(); ) {
                IHandlerThread temp = threadPool.get(i);
                synchronized (threadPool.get(i)) {
                    if (temp.isIdle() && temp.isRunning()) {
                        ylt = temp;
                        FSLogcat.e(TAG, "线程复用：" + ((Thread) temp).getName());
                        break;
                    }
                    i++;
                }
            }
            // A new thread is never returned to the caller; it is expected to pick up the queued
            // job when it reports idle.
            if (ylt == null) {
                // 新建的线程不直接返回，任务进入队列，由新线程空闲时取走
                if (runningCount < MAX_COUNT) {
                    // Core path: createThread sees the count before the increment, so the first
                    // MAX_COUNT threads are core and pooled.
                    YLHandlerThread created = createThread();
                    FSLogcat.e(TAG, "线程创建-核心线程：" + runningCount + "  " + created.getName());
                    threadPool.add(created);
                    runningCount++;
                } else if (runningCount < MAX_COUNT + 3) { // 如果当前运行的线程超过设置的核心线程，但是小于MAX_COUNT + 3。允许创建一个非核心线程，用于异步任务的即时执行。
                    // Incrementing before createThread makes the core test fail, so counts 4, 5
                    // and 6 each allow one non-core thread, up to 3 in total.
                    runningCount++;
                    YLHandlerThread created = createThread();
                    FSLogcat.e(TAG, "线程创建-非核心线程：" + runningCount + "  " + created.getName());
                } else {
                    FSLogcat.e(TAG, "等着吧，当前任务已经饱和：" + runningCount);
                }
            }
        }
        return ylt;
    }

    @Override
    public void onDeath(final IHandlerThread deathThread) {
        synchronized (threadPool) {
            // For a non-core thread the removal finds nothing, but the count is still decremented
            // because those threads were counted when created.
            threadPool.remove(deathThread);
            runningCount--;
            FSLogcat.e(TAG, "线程死亡：   " + runningCount);
        }
    }

    @Override
    public boolean onIdle(final IHandlerThread idleThread) {
        synchronized (jobs) {
            FSLogcat.e(TAG, "线程空闲：" + ((Thread) idleThread).getName());
            // With an empty queue a non-core thread quits and a core thread stays alive; false
            // tells the caller that no job was handed over.
            if (jobs.isEmpty()) {
                if (!idleThread.isCore()) { // 如果该线程是非核心线程，那么当当前任务被标记和执行完，可以执行结束任务。
                    idleThread.quit();
                }
                return false;
            } else {
                // Takes the oldest waiting job and binds it to this thread before running it
                // there.
                JobNew job = jobs.removeFirst();
                job.handlerThread(idleThread);
                idleThread.execute(job.handlerThread(idleThread));
                return true;
            }
        }
    }

}
