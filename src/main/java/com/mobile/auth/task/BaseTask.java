/*
 * Shared base for tasks that handle records of one type through a RecordSource, a RecordStore and
 * a TaskExecutor. Subclasses supply batch handling through the abstract a(List). The constructor
 * only wires these collaborators and registers the configuration provider; the remaining behavior
 * is native.
 */
package com.mobile.auth.task;

import android.content.Context;

import com.mobile.auth.model.AuthConfig;
import com.mobile.auth.model.BaseRecord;
import com.mobile.auth.store.RecordStore;
import com.mobile.auth.store.database.AbstractDatabase;
import com.mobile.auth.task.config.ConfigCache;
import com.mobile.auth.task.config.ConfigManager;
import com.mobile.auth.task.config.ConfigProvider;
import com.mobile.auth.thread.TaskExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseTask<T extends BaseRecord> {
    protected Context context;
    protected RecordStore<T, ? extends AbstractDatabase<T>> store;
    protected RecordSource<T> source;
    /**
     * Providers keyed by class. The constructor registers the process-wide ConfigManager under
     * ConfigManager.class, so every task shares that one instance.
     */
    protected Map<Class, ConfigProvider> configProviders;
    private ConfigCache configCache;
    protected TaskExecutor executor;
    private boolean started;
    private Object lock;

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public BaseTask(Context ctx, RecordSource<T> source, RecordStore<T, ? extends AbstractDatabase<T>> store, TaskExecutor taskExecutor) {
        this.configProviders = new HashMap();
        // Created per task, so each task has its own lock object rather than one shared between
        // tasks.
        this.lock = new Object();
        this.context = ctx;
        this.source = source;
        this.store = store;
        this.executor = taskExecutor;
        ConfigManager configManager = ConfigManager.getInstance(this.context);
        configProviders.put(ConfigManager.class, configManager);
    }
    native public void a(AuthConfig authConfig);
    protected abstract void a(List<T> list);
    native public void a(boolean value);
    native protected boolean b(List<T> list);
    native public void d();
    native public boolean e();
    native public void f();


}
