/*
 * Task for MonitorRecord batches that adds a TimeCounter and a volatile state value to the base
 * task. All of its operations beyond construction are native.
 */
package com.mobile.auth.task;

import android.content.Context;

import com.mobile.auth.model.MonitorRecord;
import com.mobile.auth.store.MonitorStore;
import com.mobile.auth.thread.TaskExecutor;
import com.mobile.auth.thread.TimeCounter;

import java.util.List;

public class MonitorTask extends BaseTask<MonitorRecord>  {
    private MonitorStore monitorStore;

    private TimeCounter timeCounter;
    /**
     * Volatile so a write from one thread is seen by other threads without locking. The
     * constructor starts it at 1.
     */
    private volatile int state;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public MonitorTask(Context context, MonitorStore store,
                       RecordSource<MonitorRecord> source, TaskExecutor executor) {
        super(context, source, store, executor);
        this.state = 1;
        // The same store object as the base field, kept with its MonitorStore type.
        this.monitorStore = store;
    }

    @Override
    protected native void a(List<MonitorRecord> list);

    native public void a(int i);

    native public void a();
    native public void b();
    native public void c();
    native private void g();

}
