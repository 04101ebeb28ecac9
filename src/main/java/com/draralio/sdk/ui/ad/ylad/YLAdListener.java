package com.draralio.sdk.ui.ad.ylad;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * 广告引擎的回调。adSource 为广告来源（202 自有广告，其余为联盟号），isRenderAd 为 true 时广告由引擎渲染，
 * 否则 onSuccess 带回第三方已渲染好的 adView。
 */
public interface YLAdListener {

    void onSuccess(int adSource, boolean isRenderAd, View adView, AdEntity entity);

    void onShow(int adSource, boolean isRenderAd, AdEntity entity);

    void onClick(int adSource, boolean isRenderAd, AdEntity entity);

    void onClose(int adSource, boolean isRenderAd, AdEntity entity);

    void onSkip(int adSource, boolean isRenderAd, AdEntity entity);

    void onTimeOver(int adSource, boolean isRenderAd, AdEntity entity);

    void onAdEmpty(int adSource, boolean isRenderAd, AdEntity entity);

    void onError(int adSource, AdEntity entity, String msg);
}
