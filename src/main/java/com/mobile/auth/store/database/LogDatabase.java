/*
 * Stores AuthLogEntry records in the alitx_logger table of logger.db. Both directions of row
 * conversion are done by native methods that the AbstractDatabase overrides delegate to.
 */
package com.mobile.auth.store.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mobile.auth.model.AuthLogEntry;

import java.util.List;

public class LogDatabase extends AbstractDatabase<AuthLogEntry> {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public LogDatabase(Context context) {
        // Schema version 1, with the create, drop-table and extra statements passed to the helper.
        super("alitx_logger",	new DatabaseHelper(context, "logger.db", null, 1,DatabaseSchema.LOGGER_CREATE,"DROP TABLE IF EXISTS alitx_logger",DatabaseSchema.LOGGER_EXTRA));
    }
    @Override
    protected ContentValues toContentValues(AuthLogEntry entry) {
        return a(entry);
    }

    @Override
    protected AuthLogEntry toRecord(Cursor cursor) {
        return a(cursor);
    }

    protected native ContentValues a(AuthLogEntry entry);

    protected native AuthLogEntry a(Cursor cursor);

    /**
     * Synchronized on this database, so concurrent calls to this query run one at a time.
     */
    native public synchronized List<AuthLogEntry> a(long l, long l1, int offset, int limit, int sort) ;
}
