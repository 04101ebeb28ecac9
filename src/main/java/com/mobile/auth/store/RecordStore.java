package com.mobile.auth.store;

import com.mobile.auth.store.database.AbstractDatabase;

/**
 * 记录的本地存储(一张表)
 */
public class RecordStore<T, D extends AbstractDatabase<T>> {
    protected final D database;

    public RecordStore(D database) {
        this.database = database;
    }
}
