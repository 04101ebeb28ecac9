package com.draralio.sdk.ui.ad.ylad;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/** YLAdListener 的空实现，按需覆盖 */
public abstract class YLAdSimpleListener implements YLAdListener {

    @Override
    public void onSuccess(int adSource, boolean isRenderAd, View adView, AdEntity entity) {
    }

    @Override
    public void onShow(int adSource, boolean isRenderAd, AdEntity entity) {
    }

    @Override
    public void onClick(int adSource, boolean isRenderAd, AdEntity entity) {
    }

    @Override
    public void onClose(int adSource, boolean isRenderAd, AdEntity entity) {
    }

    @Override
    public void onSkip(int adSource, boolean isRenderAd, AdEntity entity) {
    }

    @Override
    public void onTimeOver(int adSource, boolean isRenderAd, AdEntity entity) {
    }

    @Override
    public void onAdEmpty(int adSource, boolean isRenderAd, AdEntity entity) {
    }

    @Override
    public void onError(int adSource, AdEntity entity, String msg) {
    }
}
