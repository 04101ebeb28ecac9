package com.draralio.sdk.common.download;

/** 下载任务的回调，都在主线程 */
public interface DownloadListener {

    void onStart(ITask task);

    void onProgress(ITask task);

    void onPause(ITask task);

    void onCancel(ITask task);

    void onSuccess(ITask task);

    void onError(ITask task, String error);
}
