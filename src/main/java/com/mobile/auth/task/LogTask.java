/*
 * Task for AuthLogEntry records whose batch handling and a(long, long, int) are native.
 */
package com.mobile.auth.task;

import android.content.Context;

import com.mobile.auth.model.AuthLogEntry;
import com.mobile.auth.store.LogStore;
import com.mobile.auth.thread.TaskExecutor;

import java.util.List;

public class LogTask extends BaseTask<AuthLogEntry> {
    private LogStore logStore;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public LogTask(Context context, LogStore store,
                   RecordSource<AuthLogEntry> source, TaskExecutor taskExecutor) {
        super(context, source, store, taskExecutor);
        // The same object the base class holds, kept with its LogStore type, which the base
        // field's wildcard type does not expose.
        this.logStore = store;
    }
    @Override
    protected native void a(List<AuthLogEntry> list);

    native public void a(long l, long l1, int sort);

}
