package com.mobile.auth.store;

import com.mobile.auth.model.AuthLogEntry;
import com.mobile.auth.store.database.LogDatabase;

/**
 * 认证日志存储
 */
public class LogStore extends RecordStore<AuthLogEntry, LogDatabase> {
    public LogStore(LogDatabase database) {
        super(database);
    }
}
