package com.draralio.sdk.common.download;

import com.draralio.sdk.common.net.YLHttpClient;
import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.common.util.FSLogcat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载一个 url 到下载目录：先写 tmp 文件，完成后改名；暂停后继续时从已下载的位置续传（Range）。
 * 由 YLDownloadManager.url(...) 创建，链式设置后 enqueue()。
 */
public class DownloadTask implements ITask, Runnable {

    public static final int STATE_PAUSE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_FINISH = 2;

    private static final String TAG = "YLDownload";

    private final Download download = new Download();
    private String fileName;
    private boolean force;
    private int timeUpdate = 1000;
    private transient DownloadListener listener;
    private volatile boolean paused;
    private final AtomicBoolean queued = new AtomicBoolean(false);

    void url(String url, int intID) {
        download.setRequestUrl(url);
        download.setNotifyId(intID);
    }

    public DownloadTask fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** true 时已存在的同名文件重新下载 */
    public DownloadTask force(boolean force) {
        this.force = force;
        return this;
    }

    /** 进度回调的最小间隔（毫秒） */
    public DownloadTask timeUpdate(int timeUpdate) {
        this.timeUpdate = timeUpdate;
        return this;
    }

    public DownloadTask callBack(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTask taskID(String taskID) {
        download.setTaskID(taskID);
        return this;
    }

    public DownloadTask enqueue() {
        File dir = YLDownloadManager.getInstance().getDir();
        String name = fileName != null ? fileName : Integer.toHexString(download.getRequestUrl().hashCode());
        download.setShowName(name);
        download.setAbsolutePath(new File(dir, name).getAbsolutePath());
        download.setTmpPath(download.getAbsolutePath() + ".tmp");
        queued.set(true);
        YLDownloadManager.getInstance().enqueue(this);
        return this;
    }

    @Override
    public Download getDownload() {
        return download;
    }

    @Override
    public void pause() {
        if (download.getState() == STATE_DOWNLOADING) {
            paused = true;
        }
    }

    /** 暂停、失败或已下完的任务重新开始（暂停的续传） */
    @Override
    public void goOn() {
        if (download.getState() != STATE_DOWNLOADING && queued.compareAndSet(false, true)) {
            YLDownloadManager.getInstance().enqueue(this);
        }
    }

    @Override
    public void run() {
        try {
            runTask();
        } finally {
            queued.set(false);
        }
    }

    private void runTask() {
        paused = false;
        File target = new File(download.getAbsolutePath());
        if (target.exists() && !force && download.getFinished() == Download.FINISHED) {
            finish(target);
            return;
        }
        File tmp = new File(download.getTmpPath());
        long start = tmp.exists() ? tmp.length() : 0;
        download.setState(STATE_DOWNLOADING);
        download.setCurrentFileSize((int) start);
        post(ListenerCall.START, null);
        Request.Builder request = new Request.Builder().url(download.getRequestUrl());
        if (start > 0) {
            request.header("Range", "bytes=" + start + "-");
        }
        try (Response response = YLHttpClient.instance.getClient().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IllegalStateException("http " + response.code());
            }
            // 服务端不支持续传时从头写
            boolean append = start > 0 && response.code() == 206;
            long current = append ? start : 0;
            long total = body.contentLength() < 0 ? -1 : body.contentLength() + current;
            download.setTotalFileSize((int) total);
            long lastUpdate = 0;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp, append)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    current += n;
                    download.setCurrentFileSize((int) current);
                    if (total > 0) {
                        download.setProgress((int) (current * 100 / total));
                    }
                    if (paused) {
                        download.setState(STATE_PAUSE);
                        post(ListenerCall.PAUSE, null);
                        return;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastUpdate >= timeUpdate) {
                        lastUpdate = now;
                        post(ListenerCall.PROGRESS, null);
                    }
                }
            }
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                throw new IllegalStateException("rename failed: " + target);
            }
            finish(target);
        } catch (Exception e) {
            FSLogcat.e(TAG, "download error " + download.getRequestUrl() + " " + e);
            download.setState(STATE_PAUSE);
            download.setFinished(Download.ERROR);
            post(ListenerCall.ERROR, String.valueOf(e.getMessage()));
        }
    }

    private void finish(File target) {
        download.setCurrentFileSize((int) target.length());
        download.setTotalFileSize((int) target.length());
        download.setProgress(100);
        download.setFinished(Download.FINISHED);
        download.setState(STATE_FINISH);
        post(ListenerCall.PROGRESS, null);
        post(ListenerCall.SUCCESS, null);
    }

    private enum ListenerCall {START, PROGRESS, PAUSE, SUCCESS, ERROR}

    private void post(final ListenerCall call, final String error) {
        final DownloadListener l = listener;
        if (l == null) {
            return;
        }
        ExecutorUtil.instance.executeInMain(new Runnable() {
            @Override
            public void run() {
                switch (call) {
                    case START:
                        l.onStart(DownloadTask.this);
                        break;
                    case PROGRESS:
                        l.onProgress(DownloadTask.this);
                        break;
                    case PAUSE:
                        l.onPause(DownloadTask.this);
                        break;
                    case SUCCESS:
                        l.onSuccess(DownloadTask.this);
                        break;
                    default:
                        l.onError(DownloadTask.this, error);
                }
            }
        });
    }
}
