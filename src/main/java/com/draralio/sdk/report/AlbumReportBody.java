/*
 * Carries an album-related user action: YLReport.reportAlbumEvent fills every field and sends it
 * under the "userevent" event, so this body's event is the UserEvent name while the outer entity's
 * event is "userevent".
 */
package com.draralio.sdk.report;

/**
 * 专辑的上报对象
 */
public class AlbumReportBody extends ReportBody {


    private String album_id;
    private String event;
    private String page;
    private String video_id;
    private int order;
    /**
     * Milliseconds from System.currentTimeMillis, unlike the seconds used for the entity's sn.
     */
    private long ts;


    public String getAlbum_id() {
        return album_id;
    }


    public String getEvent() {
        return event;
    }

    public int getOrder() {
        return order;
    }

    public String getPage() {
        return page;
    }

    public long getTs() {
        return ts;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
