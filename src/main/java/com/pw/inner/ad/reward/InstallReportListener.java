/*
 * Handles install notifications for an ad described by an InstallReportOwner. Each install sends
 * stat event 7 built from the owner's creative, setting, controller ids, position and install
 * info, then passes the package and path to the app's reward listener when one is set; progress
 * and failures are ignored.
 */
package com.pw.inner.ad.reward;

import com.pw.inner.core.player.AdPlayState;
import com.pw.inner.base.stat.StatManager;

class InstallReportListener implements AdPlayState.AdPlayListener {

    /**
     * Every value in the install report is read from this owner at the moment the install callback
     * arrives.
     */
    final InstallReportOwner owner;

    InstallReportListener(InstallReportOwner owner) {
        this.owner = owner;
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
                owner.creative.creativeId, owner.creative.creativeName, owner.setting.getPlacementId(),
                owner.controller.appId,
                owner.controller.channelId,
                owner.controller.slotId,
                owner.controller.planId,
                0, owner.setting.getUuid(), String.valueOf(owner.setting.getAdType()),
                owner.position, 2,
                AdMetaHelper.buildEventParam(owner.metaInfo),
                "",
                "",
                -1,
                owner.installInfo.getPkgName(),
                owner.installInfo.getTitle(),
                owner.installInfo.getImageUrl(),
                "",
                0, 0);
        // The app-facing listener is optional; with none set, only the stat report goes out.
        if (owner.setting.getIRewardAdListener() != null) {
            owner.setting.getIRewardAdListener().onInstalled(packageName, path);
        }
    }

    @Override
    public void onInstallFailed(String packageName, String reason) {
        // do nothing
    }
}
