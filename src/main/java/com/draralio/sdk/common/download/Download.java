/*
 * Holds the serializable state of one download: request URL, notification id, progress and byte
 * counts, output and temporary paths, finish and run state, display name, a type tag and two lists
 * of report strings. Identity rests on the task id, which falls back to the notification id in hex
 * when none was set. The notification code in this package reads getIntID, getState and
 * getProgress to key and draw its notification.
 */
package com.draralio.sdk.common.download;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Download implements Serializable {

    /**
     * Tag values for the extra field; the class itself never checks extra against them.
     */
    public static final String EXTRA_APK = "apk";
    public static final String EXTRA_AD = "ad";
    public static final int ERROR = -1;
    public static final int FINISHED = 1;

    /**
     * Serves as both the notification id and the PendingIntent request code, and it seeds the
     * default task id in getTaskID.
     */
    private int notifyId;
    /**
     * Stays null or empty until set; getTaskID then fills it from notifyId and keeps that value.
     */
    private String taskID;
    private String requestUrl;
    /** 下载的进度(0-100) */
    private int progress;
    /** 当前已下载大小 */
    private int currentFileSize;
    /** 总大小 */
    private int totalFileSize;

    /** 下载生成文件 */
    private String absolutePath;
    /** 一个临时文件地址， tmp 地址 */
    private String tmpPath;
    /** 是否结束 */
    private int finished;
    /** 任务状态：0 暂停/等待，1 下载中（DownloadTask 的 STATE_*） */
    private int state;
    /** 显示的名字 */
    private String showName;
    /** 参数类型,比如下载的广告 */
    private String extra;
    /** 绑定的上报 */
    private List<String> reportBegin;
    private List<String> reportFinish;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** 通知 id，也是通知的 PendingIntent 请求码 */
    public int getIntID() {
        // Returns notifyId under another name. The notification code uses it as both notification
        // id and request code, so two downloads with the same value share one notification and one
        // tap intent.
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public List<String> getReportBegin() {
        return reportBegin;
    }

    public void setReportBegin(List<String> reportBegin) {
        this.reportBegin = reportBegin;
    }

    public List<String> getReportFinish() {
        return reportFinish;
    }

    public void setReportFinish(List<String> reportFinish) {
        this.reportFinish = reportFinish;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getTaskID() {
        // Assigns a default the first time it is asked: with no task id set, notifyId 255 yields
        // "ff". The default is stored, so a later setNotifyId does not change it; only setTaskID
        // does.
        if (TextUtils.isEmpty(taskID))
            taskID = Integer.toHexString(notifyId);
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getTmpPath() {
        return tmpPath;
    }

    public void setTmpPath(String tmpPath) {
        this.tmpPath = tmpPath;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    @Override
    public String toString() {
        // Leaves out taskID, state and both report lists, so two logged downloads can print the
        // same text and still be unequal.
        return "Download{" +
                "notifyId=" + notifyId +
                ", requestUrl='" + requestUrl + '\'' +
                ", progress=" + progress +
                ", currentFileSize=" + currentFileSize +
                ", totalFileSize=" + totalFileSize +
                ", absolutePath='" + absolutePath + '\'' +
                ", tmpPath='" + tmpPath + '\'' +
                ", finished=" + finished +
                ", showName='" + showName + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class<?> aClass = o.getClass();
        // Requires exactly the Download class, so an instance of any subclass never equals a plain
        // Download.
        if (Download.class == aClass) {
            // Equality is by task id alone, and calling getTaskID may write a default id into
            // either object.
            return ((Download) o).getTaskID().equals(this.getTaskID());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestUrl);
    }
}
