package com.draralio.sdk.ui.ad.core.listener;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/** 信息流等广告的加载、展示、点击回调 */
public interface AdListener {

    void onSuccess(AdEntity adEntity);

    void onNoAD(String msg, AdEntity adEntity);

    void onNoAD(String msg);

    void onAdPresent(AdEntity adEntity, View view);

    void onCancel(String msg, int type);

    void onAdClicked(AdEntity adEntity, View view);

    void onAdTick(long l);

    void onAdDismissed();
}
