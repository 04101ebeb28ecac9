package com.draralio.sdk.common.download;

/** 一个下载任务：下载信息、暂停、继续 */
public interface ITask {

    Download getDownload();

    void pause();

    void goOn();
}
