package com.draralio.sdk.ui.configs;

/** 宿主接收的第三方广告事件（slotId 广告位，reqId 请求 id，alli 广告联盟） */
public interface AdListener {

    void onAdShow(String slotId, String reqId, int alli);

    void onAdClick(String slotId, String reqId, int alli);

    void onPlay(String slotId, String reqId, int alli);

    void onPause(String slotId, String reqId, int alli);

    void onComplete(String slotId, String reqId, int alli);

    void onError(String slotId, String reqId, int alli, String msg);
}
