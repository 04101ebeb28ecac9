package com.mobile.auth.store.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 建表(建表语句 + 附加语句), 升级时删表重建
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final String createSql;
    private final String dropSql;
    private final String extraSql;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                          String createSql, String dropSql, String extraSql) {
        super(context, name, factory, version);
        this.createSql = createSql;
        this.dropSql = dropSql;
        this.extraSql = extraSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
        if (extraSql != null) {
            db.execSQL(extraSql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(dropSql);
        onCreate(db);
    }
}
