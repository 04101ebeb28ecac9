/*
 * Payload carrying a video id, log id and referring page; YLReport uses it both for "videoshow"
 * exposures and for the "videoclick" reports of the reportVideoClick overloads without a task id.
 */
package com.draralio.sdk.report;

/**
 * 在列表中出现的用户的事件上报
 */
public class VideoShowReportBody extends ReportBody {

    private String videoid;
    private String referpage;
    private String logid;

    public String getLogid() {
        return logid;
    }

    public String getReferpage() {
        return referpage;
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

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
