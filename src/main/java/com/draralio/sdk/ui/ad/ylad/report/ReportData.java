package com.draralio.sdk.ui.ad.ylad.report;

import java.io.Serializable;
import java.util.List;

/** 一个广告事件的监测地址与上报状态（0 未报，2 延后，1/3/4 已在报或已报完） */
public class ReportData implements Serializable {

    private int state;
    private int time;
    private List<String> urls;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** 触发时间点（秒），缓冲上报用 */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
