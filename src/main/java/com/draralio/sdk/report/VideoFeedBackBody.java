/*
 * Holds a feedback action string and the video it refers to; both are plain values with no checks,
 * set through the two setters.
 */
package com.draralio.sdk.report;

/**
 * 视频喜爱的反馈的上报对象
 */
public class VideoFeedBackBody extends ReportBody {

    private String action;
    private String videoid;

    public String getAction() {
        return action;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
