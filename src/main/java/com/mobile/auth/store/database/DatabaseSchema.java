package com.mobile.auth.store.database;

/**
 * 日志库与监控库的建表语句
 */
public final class DatabaseSchema {
    public static final String LOGGER_CREATE = "CREATE TABLE IF NOT EXISTS alitx_logger ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, level TEXT, content TEXT, upload_count INTEGER DEFAULT 0)";
    public static final String LOGGER_EXTRA = "CREATE INDEX IF NOT EXISTS alitx_logger_time ON alitx_logger (timestamp)";
    public static final String MONITOR_CREATE = "CREATE TABLE IF NOT EXISTS alitx_monitor ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, success INTEGER, fail_ret TEXT, start_time INTEGER, end_time INTEGER, network_type TEXT, upload_count INTEGER DEFAULT 0)";
    public static final String MONITOR_EXTRA = "CREATE INDEX IF NOT EXISTS alitx_monitor_time ON alitx_monitor (timestamp)";

    private DatabaseSchema() {
    }
}
