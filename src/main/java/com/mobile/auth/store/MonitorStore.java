package com.mobile.auth.store;

import com.mobile.auth.model.MonitorRecord;
import com.mobile.auth.store.database.MonitorDatabase;

/**
 * 监控记录存储
 */
public class MonitorStore extends RecordStore<MonitorRecord, MonitorDatabase> {
    public MonitorStore(MonitorDatabase database) {
        super(database);
    }
}
