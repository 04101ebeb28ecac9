package com.draralio.sdk.ui.download.db;

/** 下载表 downad 的列名 */
public enum DownloadDBTable {
    TABLE_ID("id"),
    TABLE_URL("url"),
    TABLE_URL_DATA("url_data"),
    TABLE_PATH("path"),
    TABLE_PACKAGE("package"),
    TABLE_APP_NAME("app_name"),
    TABLE_STATE("state"),
    TABLE_INSTALL_TIME("install_time");

    public final String value;

    DownloadDBTable(String value) {
        this.value = value;
    }
}
