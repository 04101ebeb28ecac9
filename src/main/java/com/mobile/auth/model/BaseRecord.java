package com.mobile.auth.model;

/**
 * 本地库中一条待上传记录的公共部分
 */
public class BaseRecord {
    private long id;
    private long timestamp = System.currentTimeMillis();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
