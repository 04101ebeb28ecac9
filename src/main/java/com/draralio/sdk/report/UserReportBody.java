/*
 * Carries a user-initiated action for the "userevent" report; YLReport.reportUserEvent sets every
 * field, taking the event and page names from UserEvent and UserPage and the timestamp from
 * System.currentTimeMillis.
 */
package com.draralio.sdk.report;

public class UserReportBody extends ReportBody {

    private String event; //用户行为埋点类型
    private String page; //页面
    private String videoid; //视频ID
    private String cpid; //内容提供商ID
    private String taskid; //任务ID
    /**
     * Milliseconds, while the entity's sn for the same report is in seconds, e.g. 12345678 here
     * alongside sn "12345".
     */
    private long ts; //	时间戳（表示当前时间）
    /**
     * Passed through unchanged from reportUserEvent's swiperNum argument.
     */
    private int swipe_num; //一个页面中的滑动事件次数

    public String getCpid() {
        return cpid;
    }

    public String getEvent() {
        return event;
    }

    public String getPage() {
        return page;
    }

    public int getSwipe_num() {
        return swipe_num;
    }

    public String getTaskid() {
        return taskid;
    }

    public long getTs() {
        return ts;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSwipe_num(int swipe_num) {
        this.swipe_num = swipe_num;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
