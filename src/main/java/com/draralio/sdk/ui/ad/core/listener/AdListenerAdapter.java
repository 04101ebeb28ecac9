/*
 * Supplies AdListener with default callbacks so a subclass overrides only the events it needs:
 * success, the entity form of no-fill and ticks do nothing, while the other events write an
 * error-level log line tagged with the AdListener simple name.
 */
package com.draralio.sdk.ui.ad.core.listener;

import android.view.View;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.entity.AdEntity;

public abstract class AdListenerAdapter implements AdListener {
    private static final String TAG = AdListener.class.getSimpleName();
    @Override
    public void onSuccess(AdEntity adEntity) {

    }

    @Override
    public void onNoAD(String msg, AdEntity adEntity) {

    }

    @Override
    public void onNoAD(String msg) {
        FSLogcat.e(TAG, "onNoAD" + msg);
    }

    @Override
    public void onAdPresent(AdEntity adEntity, View view) {
        // Reads the slot id for the log line, so a null adEntity here throws.
        FSLogcat.e(TAG, "onAdPresent" + adEntity.getAdSlotId());
    }

    @Override
    public void onCancel(String msg, int type) {
        FSLogcat.e(TAG, "onCancel" + msg);
    }

    @Override
    public void onAdClicked(AdEntity adEntity, View view) {
        FSLogcat.e(TAG, "onAdClicked" + adEntity.getAdSlotId());
    }

    @Override
    public void onAdTick(long l) {

    }

    @Override
    public void onAdDismissed() {
        FSLogcat.e(TAG, "onAdDismissed");
    }
}
