/*
 * Stores download records in one SQLite table through a lazily created singleton helper. Each
 * query and write method is synchronized and first calls checkInitDB, which opens or reopens the
 * shared writable handle; if opening fails, the method does nothing or returns an empty result.
 * Rows are matched by package name: insert looks the package up with selectByPackage and then
 * either inserts or updates through updateValues, and update, updateStateByName and
 * deleteByPackage also match on the package column. Readers copy cursor columns into DBEntity
 * objects, and selectAll returns only rows whose install time falls within the last day.
 */
package com.draralio.sdk.ui.download.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Describe:下载数据库
 */
public class DownloadSQLiteHelper extends SQLiteOpenHelper {

    private final String table="downad";//表名
    /**
     * Passed to the SQLiteOpenHelper constructor; raising it makes the framework call onUpgrade on
     * existing databases when they are next opened.
     */
    private static int version=1;//sql版本号
    private static final String name="downloadDB";//数据库名

    /**
     * onUpgrade looks up one SQL statement per version step here; for example, moving from version
     * 1 to 2 uses the key "1|2".
     */
    private HashMap<String ,String> upgrades=new HashMap<>();//升级语句 key : from|to ; entry:sql

    private static volatile DownloadSQLiteHelper helper;
    /**
     * Synchronized so concurrent first calls create only one helper; the Context from the first
     * call is the one handed to SQLiteOpenHelper, and later arguments are ignored.
     */
    public synchronized static DownloadSQLiteHelper getInstance(Context context){
        if(helper==null) helper=new DownloadSQLiteHelper(context);
        return helper;
    }
    /**
     * Shared by every data method; set by checkInitDB, and after close() the next operation
     * reopens it.
     */
    private volatile SQLiteDatabase db;

    private DownloadSQLiteHelper(@Nullable Context context) {
        super(context, name, null, version);
    }

    /**
     * Reopens when the handle is null or was closed. The first getWritableDatabase call may run
     * onCreate or onUpgrade. Any exception is printed and false is returned, and each caller then
     * returns early.
     */
    public synchronized boolean checkInitDB(){
        try {
            if(db==null||!db.isOpen()) db=getWritableDatabase();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public synchronized void close() {
        // Closes only the cached handle; the next data call reopens it through checkInitDB.
        if(db!=null&&db.isOpen())
            db.close();
    }

    public synchronized void deleteByPackage(String packageName) {
        if(!checkInitDB()) return;
        ContentValues cv=new ContentValues();
        cv.put(DownloadDBTable.TABLE_PACKAGE.value,packageName);
        // Removes every row whose package column equals packageName; if none match, nothing
        // changes.
        db.delete(table, DownloadDBTable.TABLE_PACKAGE.value+"=?",new String[]{packageName});
    }

    public synchronized void insert(DBEntity entity){
        if(!checkInitDB()) return;
        // The lookup runs before any write, which makes insert an upsert keyed by package name.
        DBEntity select=selectByPackage(entity.getPackageName());
        ContentValues cv=new ContentValues();
        cv.put(DownloadDBTable.TABLE_APP_NAME.value,entity.getAppName());
        cv.put(DownloadDBTable.TABLE_URL.value,entity.getUrl());
        // The entity's own installTime is ignored; each insert or upsert stamps the current time,
        // which restarts the one-day window used by selectAll.
        cv.put(DownloadDBTable.TABLE_INSTALL_TIME.value,System.currentTimeMillis());
        cv.put(DownloadDBTable.TABLE_PACKAGE.value,entity.getPackageName());
        cv.put(DownloadDBTable.TABLE_STATE.value,entity.getState());
        cv.put(DownloadDBTable.TABLE_URL_DATA.value,entity.getUrlData());
        cv.put(DownloadDBTable.TABLE_PATH.value,entity.getApkPath());
        // An empty package means no row was found, so a new row is added. Otherwise all seven
        // columns are overwritten on every row with that package. For example, calling insert
        // twice for "com.a" leaves one row holding the second call's values.
        if(TextUtils.isEmpty(select.getPackageName())){
            db.insert(table,null,cv);
        }else{
            updateValues(cv,DownloadDBTable.TABLE_PACKAGE.value);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is INTEGER PRIMARY KEY, so SQLite assigns it when inserts omit it. The
        // schema does not make package names unique; only the check in insert keeps one row per
        // package.
        db.execSQL("CREATE TABLE IF NOT EXISTS "+table+" ("
                +DownloadDBTable.TABLE_ID.value+ " INTEGER PRIMARY KEY,"
                +DownloadDBTable.TABLE_URL.value + " TEXT,"
                +DownloadDBTable.TABLE_APP_NAME.value + " TEXT,"
                +DownloadDBTable.TABLE_PACKAGE.value+ " TEXT,"
                +DownloadDBTable.TABLE_STATE.value + " INTEGER,"
                +DownloadDBTable.TABLE_URL_DATA.value + " TREXT,"
                +DownloadDBTable.TABLE_INSTALL_TIME.value + " INTEGER,"
                +DownloadDBTable.TABLE_PATH.value + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // If no statement is registered for this exact old|new pair, the upgrade runs nothing and
        // leaves the schema unchanged.
        String key=oldVersion+"|"+newVersion;
        String upgrade=upgrades.get(key);
        if(!TextUtils.isEmpty(upgrade)){
            db.execSQL(upgrade);
        }
    }

    /** 查询全部*/
    @SuppressLint("Range")
    public synchronized ArrayList<DBEntity> selectAll() {
        // Returned empty if the database cannot be opened.
        ArrayList<DBEntity> list=new ArrayList<>();
        if(!checkInitDB()) return list;
        Cursor cursor=null;
        try {
            // Keeps rows where install_time > now - DAY_IN_MILLIS (86,400,000 ms). With now =
            // 100,000,000, the threshold is 13,600,000, so older rows are skipped but not deleted.
            // Install time is not in the projection, so the returned entities keep installTime 0.
            cursor = db.query(table,
                    new String[]{DownloadDBTable.TABLE_URL.value,
                            DownloadDBTable.TABLE_APP_NAME.value,
                            DownloadDBTable.TABLE_PACKAGE.value,
                            DownloadDBTable.TABLE_STATE.value,
                            DownloadDBTable.TABLE_PATH.value,
                            DownloadDBTable.TABLE_URL_DATA.value},
                    DownloadDBTable.TABLE_INSTALL_TIME.value+">?",
                    new String[]{System.currentTimeMillis()-DateUtils.DAY_IN_MILLIS+""},
                    null,null,null);
            // Every looked-up column is in the projection, so none of these indices is -1, which
            // the Range lint suppression otherwise guards against.
            int indexUrlData = cursor.getColumnIndex(DownloadDBTable.TABLE_URL_DATA.value);
            int indexUrl = cursor.getColumnIndex(DownloadDBTable.TABLE_URL.value);
            int indexAppName = cursor.getColumnIndex(DownloadDBTable.TABLE_APP_NAME.value);
            int indexPackageName = cursor.getColumnIndex(DownloadDBTable.TABLE_PACKAGE.value);
            int indexState = cursor.getColumnIndex(DownloadDBTable.TABLE_STATE.value);
            int indexPath = cursor.getColumnIndex(DownloadDBTable.TABLE_PATH.value);
            while (cursor.moveToNext()) {
                DBEntity entity=new DBEntity();
                entity.setUrlData(cursor.getString( indexUrlData));
                entity.setUrl( cursor.getString( indexUrl));
                entity.setAppName( cursor.getString( indexAppName));
                entity.setPackageName(cursor.getString( indexPackageName));
                entity.setState(cursor.getInt( indexState));
                entity.setApkPath(cursor.getString( indexPath));
                list.add(entity);
            }
        } catch (Throwable e) {
            // Any failure mid-scan still returns the entities collected before it.
            e.printStackTrace();
        }
        finally {
          // Closing in finally frees the cursor on both the normal and the failure path.
          if(cursor!=null) cursor.close();
        }
        return list;
    }

    /** 根据包名查给定表的信息*/
    @SuppressLint("Range")
    public synchronized DBEntity selectByPackage(String packageName) {
        // A failed open returns the same blank entity as a lookup miss, so callers cannot tell the
        // two apart.
        if(!checkInitDB()) return new DBEntity();
        Cursor cursor=null;
        DBEntity entity=new DBEntity();
        try {
            cursor = db.query(table,
                    new String[]{DownloadDBTable.TABLE_URL.value,
                            DownloadDBTable.TABLE_APP_NAME.value,
                            DownloadDBTable.TABLE_INSTALL_TIME.value,
                            DownloadDBTable.TABLE_PACKAGE.value,
                            DownloadDBTable.TABLE_STATE.value,
                            DownloadDBTable.TABLE_PATH.value,
                            DownloadDBTable.TABLE_URL_DATA.value},
                    DownloadDBTable.TABLE_PACKAGE.value+"=?",
                    new String[]{packageName},
                    null,null,null);
            int indexUrlData = cursor.getColumnIndex(DownloadDBTable.TABLE_URL_DATA.value);
            int indexTime = cursor.getColumnIndex(DownloadDBTable.TABLE_INSTALL_TIME.value);
            int indexUrl = cursor.getColumnIndex(DownloadDBTable.TABLE_URL.value);
            int indexAppName = cursor.getColumnIndex(DownloadDBTable.TABLE_APP_NAME.value);
            int indexPackageName = cursor.getColumnIndex(DownloadDBTable.TABLE_PACKAGE.value);
            int indexState = cursor.getColumnIndex(DownloadDBTable.TABLE_STATE.value);
            int indexPath = cursor.getColumnIndex(DownloadDBTable.TABLE_PATH.value);
            // The break copies only the first matching row. With no match, the entity stays blank,
            // and its getters yield "" and 0.
            while (cursor.moveToNext()) {
                entity.setUrl(cursor.getString( indexUrl));
                entity.setUrlData(cursor.getString( indexUrlData));
                entity.setInstallTime(cursor.getLong( indexTime));
                entity.setAppName( cursor.getString( indexAppName));
                entity.setPackageName(cursor.getString( indexPackageName));
                entity.setState(cursor.getInt( indexState));
                entity.setApkPath(cursor.getString( indexPath));
                break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null) cursor.close();
        }
        return entity;
    }

    /** 根据路径查给定表的信息*/
    @SuppressLint("Range")
    public synchronized DBEntity selectByUrl(String url) {
        if(!checkInitDB()) return new DBEntity();
        Cursor cursor=null;
        DBEntity entity=new DBEntity();
        try {
            cursor = db.query(table,
                    new String[]{DownloadDBTable.TABLE_URL.value,
                            DownloadDBTable.TABLE_APP_NAME.value,
                            DownloadDBTable.TABLE_INSTALL_TIME.value,
                            DownloadDBTable.TABLE_PACKAGE.value,
                            DownloadDBTable.TABLE_STATE.value,
                            DownloadDBTable.TABLE_PATH.value,
                            DownloadDBTable.TABLE_URL_DATA.value},
                    DownloadDBTable.TABLE_URL.value+"=?",
                    new String[]{url},
                    null,null,null);
            int indexUrlData = cursor.getColumnIndex(DownloadDBTable.TABLE_URL_DATA.value);
            int indexTime = cursor.getColumnIndex(DownloadDBTable.TABLE_INSTALL_TIME.value);
            int indexUrl = cursor.getColumnIndex(DownloadDBTable.TABLE_URL.value);
            int indexAppName = cursor.getColumnIndex(DownloadDBTable.TABLE_APP_NAME.value);
            int indexPackageName = cursor.getColumnIndex(DownloadDBTable.TABLE_PACKAGE.value);
            int indexState = cursor.getColumnIndex(DownloadDBTable.TABLE_STATE.value);
            int indexPath = cursor.getColumnIndex(DownloadDBTable.TABLE_PATH.value);
            while (cursor.moveToNext()) {
                // The URL is taken from the argument rather than the cursor; it equals the stored
                // value because the query matched on it.
                entity.setUrl(url);
                entity.setUrlData(cursor.getString( indexUrlData));
                entity.setInstallTime(cursor.getLong( indexTime));
                entity.setAppName( cursor.getString( indexAppName));
                entity.setPackageName(cursor.getString( indexPackageName));
                entity.setState(cursor.getInt( indexState));
                entity.setApkPath(cursor.getString( indexPath));
                break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        finally {
            if(cursor!=null) cursor.close();
        }
        // Like selectByPackage, this returns a blank entity on a miss, a failed open or a caught
        // error.
        return entity;
    }

    /**
     * 更新数据
     * @param entity
     */
    public synchronized void update(DBEntity entity){
        // The URL and install time are not written, so those columns keep their stored values.
        if(!checkInitDB()) return;
        ContentValues cv=new ContentValues();
        cv.put(DownloadDBTable.TABLE_APP_NAME.value,entity.getAppName());
        cv.put(DownloadDBTable.TABLE_PACKAGE.value,entity.getPackageName());
        cv.put(DownloadDBTable.TABLE_STATE.value,entity.getState());
        cv.put(DownloadDBTable.TABLE_PATH.value,entity.getApkPath());
        cv.put(DownloadDBTable.TABLE_URL_DATA.value,entity.getUrlData());

        // Every row whose package equals the entity's package is rewritten; if none exist, nothing
        // is inserted.
        db.update(table,cv,DownloadDBTable.TABLE_PACKAGE.value+"=?",new String[]{entity.getPackageName()});
    }

    /**
     * Changes only the state column, on every row with the given package.
     */
    public synchronized void updateStateByName(int state,String packageName){
        if(!checkInitDB()) return;
        ContentValues cv=new ContentValues();
        cv.put(DownloadDBTable.TABLE_STATE.value,state);
        db.update(table,cv,DownloadDBTable.TABLE_PACKAGE.value+"=?",new String[]{packageName});
    }

    /**
     * 更新
     * @param cv
     * @param column:关键字段
     */
    public synchronized void updateValues(ContentValues cv,String column){
        if(!checkInitDB()) return;
        // The WHERE clause always uses the package column; column only names which value in cv
        // supplies the match argument, and insert passes the package column itself.
        db.update(table,cv,DownloadDBTable.TABLE_PACKAGE.value+"=?",new String[]{cv.get(column).toString()});
    }

}
