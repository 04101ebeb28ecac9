package com.draralio.sdk.ui.ad.request;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/** 一次广告请求的结果 */
public interface AdRequestListener {

    void onSuccess(AdEntity adEntity);

    void onFail(String code, String msg);
}
