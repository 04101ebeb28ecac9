/*
 * Checks, after a delay, whether the advertised app is installed and reports the result.
 * RewardVideoListener.onInstalled creates it with itself, the ad meta it just built, and the
 * package name and APK path from the install callback, then schedules it through
 * ThreadUtil.runLater. All other report values (controller ids, setting, creative, session and
 * play state) are read from that listener when the task runs.
 */
package com.pw.inner.ad.reward;

import com.pw.inner.AppContext;
import com.pw.inner.base.AdReporter;
import com.pw.inner.base.stat.StatManager;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

class ActiveCheckTask implements Runnable {

    /**
     * Source of the controller, setting, creative, session and play state that both branches of
     * run read.
     */
    final RewardVideoListener listener;
    final AdMetaInfo info;
    final String packageName;
    final String apkPath;

    ActiveCheckTask(RewardVideoListener listener, AdMetaInfo info, String packageName, String apkPath) {
        this.listener = listener;
        this.info = info;
        this.packageName = packageName;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        // Installation is decided by controller.isInstalled with the app context; packageName and
        // apkPath are only passed on in the not-installed report.
        boolean installed = listener.controller.isInstalled(AppContext.getContext());
        if (installed) {
            // RewardVideoListener.onActive flips this same session flag, so whichever runs first
            // sends ad event 8, stat 8001 and the report-URL hit; the other skips them.
            if (listener.session.activeReported.compareAndSet(false, true)) {
                listener.controller.reportAdEvent(8, info, "", listener.session);
                StatManager.getInstance().report(
                        8001,
                        1,
                        "",
                        listener.sourceType, listener.sourceName,
                        listener.setting.getPlacementId(),
                        listener.controller.appId,
                        listener.controller.channelId,
                        listener.controller.slotId,
                        listener.controller.planId, 0, listener.setting.getUuid(),
                        String.valueOf(listener.setting.getAdType()), listener.sizeA, listener.sizeB,
                        listener.tag, String.valueOf(listener.creative.extra1), String.valueOf(listener.creative.extra2), -1, listener.requestInfo.getClickUrl(),
                        listener.requestInfo.getSourceName(), "", "", 0, 0);
                AdReporter.report(listener.playState.getReportInfo().getReportUrl(), 2, 1, null);
            }
        } else {
            // When the app is not found, the meta goes out with its entry from session.taskMap,
            // the play state's app name, version and package, the install package name and path,
            // and the flag values 2 and 0.
            AdReporter.report(info,
                    listener.session.taskMap.get(info),
                    listener.playState.getReportInfo().getAppName(),
                    listener.playState.getReportInfo().getAppVersion(),
                    listener.playState.getReportInfo().getAppPackage(),
                    packageName,
                    apkPath,
                    2,
                    0,
                    listener.creative.creativeId, listener.creative.creativeName, listener.setting.getPlacementId(),
                    String.valueOf(listener.setting.getAdType()), listener.sizeA, AdMetaHelper.buildEventParam(info),
                    listener.playState.getReportInfo().getExtraInfo2(), 3, null);
        }
    }
}
