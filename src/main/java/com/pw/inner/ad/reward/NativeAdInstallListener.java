/*
 * Install callback attached to clicks handled by NativeAdClickListener. On install it sends stat
 * event 7 with the same identifying fields that listener carries, then forwards the package and
 * path to the app's reward listener if one is set; progress and install failures are not acted on.
 */
package com.pw.inner.ad.reward;

import com.pw.inner.core.player.AdPlayState;
import com.pw.inner.base.stat.StatManager;

class NativeAdInstallListener implements AdPlayState.AdPlayListener {

    /**
     * Supplies every value in the install report: source, setting, controller ids, sizes, tag,
     * creative extras and request info.
     */
    private final NativeAdClickListener listener;

    NativeAdInstallListener(NativeAdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(int progress) {
        // do nothing
    }

    @Override
    public void onInstalled(String packageName, String path) {
        StatManager.getInstance().report(
                7,
                1,
                "",
                listener.sourceType, listener.sourceName,
                listener.setting.getPlacementId(),
                listener.controller.appId,
                listener.controller.channelId,
                listener.controller.slotId,
                listener.controller.planId,
                0, listener.setting.getUuid(), String.valueOf(listener.setting.getAdType()),
                listener.sizeA, listener.sizeB,
                listener.tag, String.valueOf(listener.creative.extra1), String.valueOf(listener.creative.extra2),
                -1,
                listener.requestInfo.getClickUrl(),
                listener.requestInfo.getSourceName(),
                "", "", 0, 0);
        // Without an app-facing listener only the stat report is sent.
        if (listener.setting.getIRewardAdListener() != null) {
            listener.setting.getIRewardAdListener().onInstalled(packageName, path);
        }
    }

    @Override
    public void onInstallFailed(String packageName, String reason) {
        // do nothing
    }
}
