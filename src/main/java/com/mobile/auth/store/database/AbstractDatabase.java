package com.mobile.auth.store.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 一张记录表: 子类负责记录与行之间的转换
 */
public abstract class AbstractDatabase<T> {
    protected final String table;
    protected final DatabaseHelper helper;

    public AbstractDatabase(String table, DatabaseHelper helper) {
        this.table = table;
        this.helper = helper;
    }

    protected abstract ContentValues toContentValues(T record);

    protected abstract T toRecord(Cursor cursor);
}
