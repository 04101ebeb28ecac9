/*
 * Stores MonitorRecord rows in the alitx_monitor table of monitor.db. The AbstractDatabase
 * conversion hooks delegate to native a() overloads: one builds ContentValues from a record, and
 * one reads a record from a Cursor.
 */
package com.mobile.auth.store.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mobile.auth.model.MonitorRecord;

public class MonitorDatabase extends AbstractDatabase<MonitorRecord> {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public MonitorDatabase(Context context) {
        // Version 1 of monitor.db, whose drop statement removes only the alitx_monitor table.
        super("alitx_monitor",
                new DatabaseHelper(context, "monitor.db", null, 1, DatabaseSchema.MONITOR_CREATE, "DROP TABLE IF EXISTS alitx_monitor", DatabaseSchema.MONITOR_EXTRA));
    }
    @Override
    protected ContentValues toContentValues(MonitorRecord record) {
        return a(record);
    }

    @Override
    protected MonitorRecord toRecord(Cursor cursor) {
        return a(cursor);
    }

    protected native ContentValues a(MonitorRecord record);

    protected native MonitorRecord a(Cursor cursor);

}
