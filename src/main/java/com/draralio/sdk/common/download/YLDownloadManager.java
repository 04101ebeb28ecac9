package com.draralio.sdk.common.download;

import android.content.Context;

import com.draralio.sdk.common.util.ExecutorUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** 下载任务的创建、查找和排队执行 */
public class YLDownloadManager {

    private static final YLDownloadManager INSTANCE = new YLDownloadManager();

    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextID = new AtomicInteger(1);
    private Context context;

    public static YLDownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** 新建一个下载 url 的任务（cls 为任务类型，如广告的 AdTask） */
    public <T extends DownloadTask> T url(String url, Class<T> cls, String taskID) {
        T task;
        try {
            task = cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
        task.url(url, nextID.getAndIncrement());
        task.taskID(taskID);
        return task;
    }

    public ITask findTask(String taskID) {
        for (DownloadTask task : tasks) {
            if (task.getDownload().getTaskID().equals(taskID)) {
                return task;
            }
        }
        return null;
    }

    /** 按通知 id 找任务 */
    public ITask findTask(int intID) {
        for (DownloadTask task : tasks) {
            if (task.getDownload().getIntID() == intID) {
                return task;
            }
        }
        return null;
    }

    public ITask findTaskByUrl(String url) {
        for (DownloadTask task : tasks) {
            if (task.getDownload().getRequestUrl().equals(url)) {
                return task;
            }
        }
        return null;
    }

    File getDir() {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "download");
        dir.mkdirs();
        return dir;
    }

    void enqueue(DownloadTask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        ExecutorUtil.instance.execute(task);
    }
}
