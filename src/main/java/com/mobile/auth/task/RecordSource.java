package com.mobile.auth.task;

/**
 * 上传任务的记录来源
 */
public interface RecordSource<T> {
}
