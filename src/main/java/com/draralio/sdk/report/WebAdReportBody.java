/*
 * Describes a user action on an ad web page; both YLReport.reportUserEventAd overloads fill it
 * with page "ad_webview", a millisecond timestamp and the landing and jump addresses, and send it
 * under "userevent".
 */
package com.draralio.sdk.report;

public class WebAdReportBody extends ReportBody {
    // 用户行为
    private String event;

    private String page; // 页面

    private String jump_url; // 跳转页地址

    private String land_url; // 目标页地址

    private String taskid; // 任务ID

    private long ts; // 用户操作时间

    // 用户截屏时点击的屏幕的百分比位置，如：0.856
    private float position;

    public String getEvent() {
        return event;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getLand_url() {
        return land_url;
    }

    public String getPage() {
        return page;
    }

    public float getPosition() {
        return position;
    }

    public String getTaskid() {
        return taskid;
    }

    public long getTs() {
        return ts;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLand_url(String land_url) {
        this.land_url = land_url;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
