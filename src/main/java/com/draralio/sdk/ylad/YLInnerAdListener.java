package com.draralio.sdk.ylad;

import com.draralio.sdk.ylad.entity.YLAdEntity;

/** 第三方请求（ThirdRequest）回报给广告引擎的事件；adSource 为来源联盟号，isRenderAd 为 true 时由引擎渲染 */
public interface YLInnerAdListener {

    void onSuccess(int adSource, boolean isRenderAd, YLAdEntity entity);

    void onShow(int adSource, boolean isRenderAd, YLAdEntity entity);

    void onClick(int adSource, boolean isRenderAd, YLAdEntity entity);

    void onClose(int adSource, boolean isRenderAd, YLAdEntity entity);

    void onAdEmpty(int adSource, boolean isRenderAd, YLAdEntity entity);

    void onError(int adSource, YLAdEntity entity, int code, String msg);
}
