/*
 * Runs Runnables either on the main thread through one static Handler or on a shared pool of four
 * daemon threads, wrapping each in a Job tied to the calling context. Pool jobs are tracked per
 * context in the static tasks map. decorateTask records which Job each pool wrapper belongs to,
 * beforeExecute adds that Job to its context's list, and afterExecute removes it. Main-thread jobs
 * are posted with the context as token instead. cancel marks the context so later execute calls
 * return unscheduled Jobs, removes the context's main-thread posts and cancels the pool jobs
 * listed for it at that moment.
 */
package com.draralio.sdk.common.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.draralio.sdk.common.util.FSLogcat;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class YLCoroutineScope implements YLCoroutineContext  {

    /**
     * Every context shares this Handler. Each post passes its context as token, so cancel removes
     * only that context's posts.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lists each context's pool jobs between beforeExecute and afterExecute; main-thread jobs
     * never enter it. CopyOnWriteArrayList lets cancel iterate while pool threads add and remove.
     */
    private static ConcurrentHashMap<YLCoroutineContext, CopyOnWriteArrayList<Job>> tasks
            = new ConcurrentHashMap<>();

    /**
     * Maps the pool's own wrapper of each submitted job back to the job.
     */
    private static final ConcurrentHashMap<Runnable, Job> wrapped = new ConcurrentHashMap<>();

    /**
     * Four core threads. The scheduled pool's queue is unbounded, so rejection comes only after
     * shutdown, and the handler just logs it.
     */
    static volatile ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(4,
            new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable runnable) {
                    // The name uses the active count at creation time, so the first thread is
                    // CoroutineScope:0. Daemon threads do not keep the process alive.
                    Thread thread = new Thread(runnable, "CoroutineScope:"
                            + executor.getActiveCount());
                    thread.setDaemon(true);
                    return thread;
                }
            }, new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    FSLogcat.e("YLCoroutineScope", "·biu～·biu～·协程队列已满~");
                }
            }){

        @Override
        protected <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable,
                RunnableScheduledFuture<V> task) {
            // The pool passes its own task wrapper, not the submitted Job, to beforeExecute and
            // afterExecute, so the pair is recorded here to map back.
            if (runnable instanceof Job) {
                wrapped.put(task, (Job) runnable);
            }
            return task;
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            /**
             * 后置回调方法
             */
            Job owner = wrapped.get(r);
            if (owner != null) {
                // A periodic task is not done after each run, so its mapping stays for the next
                // run. A one-shot task is done by now, so its entry is dropped.
                if (((Future<?>) r).isDone()) {
                    wrapped.remove(r);
                }
                r = owner;
            }
            if (r instanceof Job) {
                Job job = ((Job) r);
                if (job.getCoroutineContext() != null) {
                    CopyOnWriteArrayList<Job> list = tasks.get(job.getCoroutineContext());
                    if (list != null) {
                        // The job is removed after every run; beforeExecute adds it back before
                        // the next run of a periodic job.
                        list.remove(r);
                    }
                }
            }
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            Job owner = wrapped.get(r);
            if (owner != null) {
                r = owner;
            }
            if (r instanceof Job) {
                Job job = ((Job) r);
                if (job.getCoroutineContext() != null) {
                    CopyOnWriteArrayList<Job> list = tasks.get(job.getCoroutineContext());
                    // The first pool job that runs for a context creates that context's list.
                    if (list == null) {
                        list = new CopyOnWriteArrayList<>();
                        tasks.put(job.getCoroutineContext(), list);
                    }
                    list.add(((Job) r));
                }
            }
        }
    };

    public volatile static YLCoroutineContext instance = new YLCoroutineScope();
    /**
     * Every execute method checks this before scheduling anything.
     */
    private volatile boolean isCancel = false;

    @Override
    public void cancel() {
        // This is set first so that execute calls made from here on stop scheduling before the
        // lists are cleared.
        setCancel(true);
        // The main handler is static and shared, so only callbacks posted with this context as
        // token are removed.
        mainHandler.removeCallbacksAndMessages(this);
        // Holds only pool jobs currently between beforeExecute and afterExecute.
        CopyOnWriteArrayList<Job> jobs = tasks.get(this);
        if (jobs != null) {
            for (Job job : jobs) {
                if (!job.isDone()) {
                    job.cancel();
                }
            }
            jobs.clear();
            tasks.remove(this);
        }
    }

    @Override
    public Job execute(Dispatcher dispatcher, Runnable runnable) {
        // A cancelled context still returns a Job, so callers never get null, but that Job is
        // never posted or submitted.
        if (isCancel()) {
            FSLogcat.e("YLCoroutineContext", "当前调度器已销毁！");
            return new Job(dispatcher, runnable, this);
        }
        Job job;
        if (dispatcher == Dispatcher.MAIN) {
            job = new Job(dispatcher, runnable, this);
            // A time of uptimeMillis() runs the job as soon as the main queue reaches it; the
            // token this lets cancel remove it.
            getHandler().postAtTime(job, this, SystemClock.uptimeMillis());
        } else {
            if (executor.isShutdown()) {
                FSLogcat.e("YLCoroutineContext", "线程池已被释放！");
                return new Job(dispatcher, runnable, this);
            }
            job = new Job(dispatcher, runnable, this);
            // submit passes through decorateTask, so the mapping from wrapper to Job exists before
            // the job can start.
            Future<?> future = executor.submit(job);
            job.setFuture(future);
        }
        job.setDispatcher(dispatcher);
        return job;
    }

    @Override
    public Job executeDelay(Dispatcher dispatcher, Runnable runnable, long delay) {
        if (isCancel()) {
            FSLogcat.e("YLCoroutineContext", "当前调度器已销毁！");
            return new Job(dispatcher, runnable, this);
        }
        Job job;
        if (dispatcher == Dispatcher.MAIN) {
            job = new Job(dispatcher, runnable, this);
            // Example: a delay of 500 posts the job at now plus 500 ms on the main thread; the
            // pool path schedules the same 500 ms.
            getHandler().postAtTime(job, this, SystemClock.uptimeMillis() + delay);
        } else {
            if (executor.isShutdown()) {
                FSLogcat.e("YLCoroutineContext", "线程池已被释放！");
                return new Job(dispatcher, runnable, this);
            }
            job = new Job(dispatcher, runnable, this);
            ScheduledFuture<?> future = executor.schedule(job, delay,
                    TimeUnit.MILLISECONDS);
            job.setFuture(future);
        }
        job.setDispatcher(dispatcher);
        return job;
    }

    @Override
    public Job executeJobs(Dispatcher dispatcher, Runnable... jobs) {
        // This check comes before the cancel test, so an empty call throws even on a cancelled
        // context.
        if (jobs == null || jobs.length < 1) {
            throw new IllegalArgumentException("任务队列为空");
        }
        if (isCancel()) {
            FSLogcat.e("YLCoroutineContext", "当前调度器已销毁！");
            return new Job(dispatcher, jobs[0], this);
        }
        // For three runnables, jobs[1] and jobs[2] are attached to the head through next, and only
        // the head is posted or submitted.
        Job result = new Job(dispatcher, jobs[0], this);
        if (jobs.length > 1) {
            for (int i = 1; i < jobs.length; i++) {
                result.next(new Job(dispatcher, jobs[i], this));
            }
        }
        if (dispatcher == Dispatcher.MAIN) {
            getHandler().postAtTime(result, this, SystemClock.uptimeMillis());
        } else {
            if (executor.isShutdown()) {
                FSLogcat.e("YLCoroutineContext", "线程池已被释放！");
                return new Job(dispatcher, jobs[0], this);
            }
            Future<?> future = executor.submit(result);
            result.setFuture(future);
        }
        result.setDispatcher(dispatcher);
        return result;
    }

    @Override
    public Job executeTime(Dispatcher dispatcher, final Runnable runnable, final long spaceTime) {
        if (isCancel()) {
            FSLogcat.e("YLCoroutineContext", "当前调度器已销毁！");
            return new Job(dispatcher, runnable, this);
        }
        Job job;
        if (dispatcher == Dispatcher.MAIN) {
            job = new Job(dispatcher, runnable, this);
            final Job delayed = job;
            // The after-runnable reposts the same Job spaceTime later with this context as token,
            // so removing the token in cancel also stops the reposting.
            job.setAfterRunnable(new Runnable() {
                @Override
                public void run() {
                    getHandler().postAtTime(delayed, YLCoroutineScope.this,
                            SystemClock.uptimeMillis() + spaceTime);
                }
            });
            getHandler().postAtTime(job, this, SystemClock.uptimeMillis() + spaceTime);
        } else {
            if (executor.isShutdown()) {
                FSLogcat.e("YLCoroutineContext", "线程池已被释放！");
                return new Job(dispatcher, runnable, this);
            }
            job = new Job(dispatcher, runnable, this);
            // Fixed-rate repetition also waits spaceTime before the first run; 1000 gives runs at
            // about 1000, 2000 and 3000 ms. It stops only when the future is cancelled.
            ScheduledFuture<?> future = executor.scheduleAtFixedRate(job, spaceTime, spaceTime,
                    TimeUnit.MILLISECONDS);
            job.setFuture(future);
        }
        job.setDispatcher(dispatcher);
        return job;
    }

    @Override
    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * Synchronized on this context, in addition to the volatile field.
     */
    public synchronized boolean isCancel() {
        return isCancel;
    }

    public synchronized void setCancel(boolean cancel) {
        isCancel = cancel;
    }

}
