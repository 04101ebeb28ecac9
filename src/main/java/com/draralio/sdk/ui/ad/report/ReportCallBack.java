package com.draralio.sdk.ui.ad.report;

/** 一组监测地址全部上报完（或超时）后的回调 */
public interface ReportCallBack {

    void onComplete();
}
