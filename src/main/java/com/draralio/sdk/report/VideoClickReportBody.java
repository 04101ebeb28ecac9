/*
 * Payload for a video click that YLReport sends under the "videoplay" event; both reportVideoClick
 * overloads taking a task id fill it, from either a MediaInfo or a PlayData.
 */
package com.draralio.sdk.report;

/**
 * 视频的点击事件的上报对象
 */
public class VideoClickReportBody extends ReportBody {

    private String videoid;
    private String referpage;
    private String logid;
    /**
     * Holds the task id passed to reportVideoClick; VideoShowReportBody has no such field.
     */
    private String taskid;

    public String getLogid() {
        return logid;
    }

    public String getReferpage() {
        return referpage;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
