package com.draralio.sdk.ui.ad.ylad.report;

import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.io.Serializable;
import java.util.Map;

/** 一条广告各事件的监测（由 MTAdResponseHelper 从广告应答填入），以及上报请求头 */
public class ReportEvent implements Serializable {

    private ReportData show = new ReportData();
    private ReportData click = new ReportData();
    private ReportData skip = new ReportData();
    private ReportData close = new ReportData();
    private ReportData videoBegin = new ReportData();
    private ReportData videoFail = new ReportData();
    private ReportData videoFinish = new ReportData();
    private ReportData videoResume = new ReportData();
    private ReportData videoPause = new ReportData();
    private ReportData dpBegin = new ReportData();
    private ReportData dpFinish = new ReportData();
    private ReportData dpError = new ReportData();
    private BufferData buffer;
    private Map<String, String> header;
    private transient AdEntity entity;
    private final OnEventState onEventState = new OnEventState();

    /** 事件上报完成后的状态回写：曝光状态记到广告的 reportState */
    public class OnEventState implements Serializable {
        public void onShowState(int state) {
            if (entity != null) {
                entity.setReportState(state);
            }
        }

        public void onClickState(int state) {
        }

        public void onDpBeginState(int state) {
        }

        public void onDpFinishState(int state) {
        }

        public void onDpErrorState(int state) {
        }

        public void onVideoBeginState(int state) {
        }

        public void onVideoFinishState(int state) {
        }

        public void onVideoFailState(int state) {
        }
    }

    public OnEventState getOnEventState() {
        return onEventState;
    }

    public void setEntity(AdEntity entity) {
        this.entity = entity;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public BufferData getBuffer() {
        return buffer;
    }

    public void setBuffer(BufferData buffer) {
        this.buffer = buffer;
    }

    public ReportData getShow() {
        return show;
    }

    public void setShow(ReportData show) {
        this.show = show;
    }

    public ReportData getClick() {
        return click;
    }

    public void setClick(ReportData click) {
        this.click = click;
    }

    public ReportData getSkip() {
        return skip;
    }

    public void setSkip(ReportData skip) {
        this.skip = skip;
    }

    public ReportData getClose() {
        return close;
    }

    public void setClose(ReportData close) {
        this.close = close;
    }

    public ReportData getVideoBegin() {
        return videoBegin;
    }

    public void setVideoBegin(ReportData videoBegin) {
        this.videoBegin = videoBegin;
    }

    public ReportData getVideoFail() {
        return videoFail;
    }

    public void setVideoFail(ReportData videoFail) {
        this.videoFail = videoFail;
    }

    public ReportData getVideoFinish() {
        return videoFinish;
    }

    public void setVideoFinish(ReportData videoFinish) {
        this.videoFinish = videoFinish;
    }

    public ReportData getVideoResume() {
        return videoResume;
    }

    public void setVideoResume(ReportData videoResume) {
        this.videoResume = videoResume;
    }

    public ReportData getVideoPause() {
        return videoPause;
    }

    public void setVideoPause(ReportData videoPause) {
        this.videoPause = videoPause;
    }

    public ReportData getDpBegin() {
        return dpBegin;
    }

    public void setDpBegin(ReportData dpBegin) {
        this.dpBegin = dpBegin;
    }

    public ReportData getDpFinish() {
        return dpFinish;
    }

    public void setDpFinish(ReportData dpFinish) {
        this.dpFinish = dpFinish;
    }

    public ReportData getDpError() {
        return dpError;
    }

    public void setDpError(ReportData dpError) {
        this.dpError = dpError;
    }
}
