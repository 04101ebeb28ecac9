/*
 * Holds the fields of an ad report body and formats them for logging; YLReport.reportAdAction
 * fills only req_id, so the other strings stay null and pos and buffer stay 0 unless a caller sets
 * them.
 */
package com.draralio.sdk.report;

/**
 * 用于上报广告的业务对象
 */
public class AdReportBody extends ReportBody {

    private String ad_id;
    private String ad_source;
    private String ad_type;
    private String req_id;

    private int pos;
    private int buffer;


    public String getAd_id() {
        return ad_id;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public int getBuffer() {
        return buffer;
    }

    public int getPos() {
        return pos;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    @Override
    public String toString() {
        // Prints every field with the strings quoted, so a body holding only req_id "r1" prints
        // AdReportBody{ad_id='null', ad_source='null', ad_type='null', req_id='r1', pos=0,
        // buffer=0}.
        return "AdReportBody{" +
                "ad_id='" + ad_id + '\'' +
                ", ad_source='" + ad_source + '\'' +
                ", ad_type='" + ad_type + '\'' +
                ", req_id='" + req_id + '\'' +
                ", pos=" + pos +
                ", buffer=" + buffer +
                '}';
    }
}
