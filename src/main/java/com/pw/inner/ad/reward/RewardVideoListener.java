/*
 * Turns the callbacks of a reward video player into analytics. Many callbacks send one StatManager
 * event carrying the same identifying fields: source, placement, controller ids, uuid, ad type,
 * sizes, tag, creative extras, and the request's click URL and source name. Some also forward to
 * the app's IRewardAdListener when the setting has one. Download, install and activation callbacks
 * also report an ad event through controller.reportAdEvent, using meta from
 * AdController.buildMetaInfo. ShowReportTask is scheduled 300 ms after a show and ActiveCheckTask
 * after an install, and flags on playState and session keep several reports to a single send.
 */
package com.pw.inner.ad.reward;

import com.pw.inner.AdCreative;
import com.pw.inner.AppContext;
import com.pw.inner.base.AdConfig2;
import com.pw.inner.base.AdReporter;
import com.pw.inner.base.ConfigManager;
import com.pw.inner.base.stat.StatBuilder;
import com.pw.inner.base.stat.StatManager;
import com.pw.inner.base.util.Logger;
import com.pw.inner.base.util.StringUtils2;
import com.pw.inner.base.util.ThreadUtil;
import com.pw.inner.core.player.AdPlayState;
import com.pw.inner.core.player.AdRequestInfo;
import com.pw.inner.base.util.event.AdEventParam;
import com.pw.inner.ad.video.RewardVideoCallback;
import com.pw.us.Setting;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

class RewardVideoListener implements RewardVideoCallback {

    final AdController controller;
    final int sourceType;
    final String sourceName;
    final Setting setting;
    final int sizeA;
    final int sizeB;
    final String tag;
    final AdCreative creative;
    final AdRequestInfo requestInfo;
    /**
     * One-element array read by ShowReportTask when it runs; if showed[0] is true by then, the
     * delayed show event is skipped.
     */
    final boolean[] showed;
    /**
     * Holds the per-session flags activeReported and dipShown, the task map used to look up report
     * entries by meta, and the creatives list.
     */
    final AdSession session;
    /**
     * Holds the per-play dedup flags (downloadReported, retainDownloadReported, zzReported,
     * bnClickReported), the report info used by the AdReporter calls, and the played and total
     * durations.
     */
    final AdPlayState playState;

    RewardVideoListener(AdController controller,
                        int sourceType,
                        String sourceName,
                        Setting setting,
                        int sizeA,
                        int sizeB,
                        String tag,
                        AdCreative creative,
                        AdRequestInfo requestInfo,
                        boolean[] showed, AdSession session, AdPlayState playerListener) {
        this.controller = controller;
        this.sourceType = sourceType;
        this.sourceName = sourceName;
        this.setting = setting;
        this.sizeA = sizeA;
        this.sizeB = sizeB;
        this.tag = tag;
        this.creative = creative;
        this.requestInfo = requestInfo;
        this.showed = showed;
        this.session = session;
        // The playerListener argument is stored under the name playState.
        this.playState = playerListener;
    }

    @Override
    public void onShow() {
        Logger.traceMessage("s video showed");
        // The stat event is sent before the app listener is told, so a failure in the app callback
        // cannot stop it.
        StatManager.getInstance().report(
                4,
                1,
                "",
                sourceType, sourceName, setting.getPlacementId(),
                controller.appId,
                controller.channelId,
                controller.slotId,
                controller.planId,
                0,
                setting.getUuid(), String.valueOf(setting.getAdType()), sizeA, sizeB,
                tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                requestInfo.getClickUrl(),
                requestInfo.getSourceName(), "", "", 0, 0);
        if (setting.getIRewardAdListener() != null) {
            setting.getIRewardAdListener().onShowed();
        }
        // Delayed by 300 ms so that a show flag raised elsewhere in that time suppresses ad event
        // 3; the task reads this listener's fields when it runs.
        ThreadUtil.runLater(new ShowReportTask(this), 300);
    }

    @Override
    public void onBtnClick(int action) {
        Logger.traceMessage("s cls btn click");
        // Action 1 is reported as 5004 and action 2 as 5006; any other action value sends nothing.
        if (action == 1) {
            StatManager.getInstance().report(
                    5004,
                    1,
                    "",
                    sourceType, sourceName, setting.getPlacementId(),
                    controller.appId,
                    controller.channelId,
                    controller.slotId,
                    controller.planId,
                    0,
                    setting.getUuid(), String.valueOf(setting.getAdType()), sizeA, sizeB,
                    tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                    requestInfo.getClickUrl(),
                    requestInfo.getSourceName(), "", "", 0, 0);
        }
        if (action == 2) {
            StatManager.getInstance().report(
                    5006,
                    1,
                    "",
                    sourceType, sourceName, setting.getPlacementId(),
                    controller.appId,
                    controller.channelId,
                    controller.slotId,
                    controller.planId,
                    0,
                    setting.getUuid(), String.valueOf(setting.getAdType()), sizeA, sizeB,
                    tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                    requestInfo.getClickUrl(),
                    requestInfo.getSourceName(), "", "", 0, 0);
        }
    }

    @Override
    public void onVideoClick(int from, AdEventParam param) {
        Logger.traceMessage("s video click");

        // 首次点击时缓存该广告的元信息
        if (controller.metaCache != null) {
            // The cache is keyed by setting, so meta is built at most once per setting while the
            // cache keeps it, and later clicks only log; with no cache, nothing is built.
            AdMetaInfo metaInfo = controller.metaCache.get(setting);
            if (metaInfo == null) {
                // dipShown is raised on the first uncached click unless onPlayTime already raised
                // it; in this method it only gates a log line.
                if (!session.dipShown) {
                    Logger.traceMessage("s sh dip < ");
                    session.dipShown = true;
                }
                Logger.traceMessage("s sh v no ck");
                metaInfo = AdController.buildMetaInfo(
                        controller, session, playState);
                controller.metaCache.put(setting, metaInfo);
            } else {
                Logger.traceMessage("s sh v has ck");
            }
        }

        // Only clicks with from == 2 are counted as stat 3004; other sources go through the
        // caching step alone.
        if (from == 2) {
            StatManager.getInstance().report(
                    3004,
                    1,
                    "",
                    sourceType, sourceName, setting.getPlacementId(),
                    controller.appId,
                    controller.channelId,
                    controller.slotId,
                    controller.planId,
                    0,
                    setting.getUuid(), String.valueOf(setting.getAdType()), sizeA, sizeB,
                    tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                    requestInfo.getClickUrl(),
                    requestInfo.getSourceName(), "", "", 0, 0);
        }
    }

    @Override
    public void onDownloadStart(String url) {
        Logger.traceMessage("s video download start");
        // The app listener hears of the download before the ad event is sent; no stat event is
        // sent for a download start.
        if (setting.getIRewardAdListener() != null) {
            setting.getIRewardAdListener().onDownloadStarted(url);
        }
        // Meta is built fresh on each call here rather than taken from metaCache.
        AdMetaInfo metaInfo = AdController.buildMetaInfo(controller, session, playState);
        controller.reportAdEvent(5, metaInfo, "", session);
    }

    @Override
    public void onDownloadFinish(String url, String path) {
        Logger.traceMessage("s video download finish");
        StatManager.getInstance().report(
                6,
                1,
                "",
                sourceType, sourceName, setting.getPlacementId(),
                controller.appId,
                controller.channelId,
                controller.slotId,
                controller.planId,
                0,
                setting.getUuid(), String.valueOf(setting.getAdType()), sizeA, sizeB,
                tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                requestInfo.getClickUrl(),
                requestInfo.getSourceName(), "", "", 0, 0);
        if (setting.getIRewardAdListener() != null) {
            setting.getIRewardAdListener().onDownloadFinished(url, path);
        }
        // The same fresh meta serves the ad event, which carries the downloaded path, and both
        // AdReporter calls; the first of those looks up its task entry in session.taskMap by this
        // meta.
        AdMetaInfo metaInfo = AdController.buildMetaInfo(controller, session, playState);
        controller.reportAdEvent(6, metaInfo, path, session);

        AdReporter.report(metaInfo,
                session.taskMap.get(metaInfo),
                playState.getReportInfo().getAppName(),
                playState.getReportInfo().getAppVersion(),
                playState.getReportInfo().getAppPackage(),
                url,
                path,
                1,
                0,
                creative.creativeId, creative.creativeName, setting.getPlacementId(),
                String.valueOf(setting.getAdType()), sizeA, AdMetaHelper.buildEventParam(metaInfo),
                playState.getReportInfo().getExtraInfo2(), 3, null);
        // The second report carries the download URL with the request's source name, id, tag,
        // extra info and report tag.
        AdReporter.report(AppContext.getContext(),
                sourceType, setting.getAdType(), url,
                requestInfo.getSourceName(),
                requestInfo.getSourceId(),
                requestInfo.getSourceTag(),
                "",
                requestInfo.getExtraInfo(),
                requestInfo.getReportTag(),
                metaInfo, session.taskMap.get(metaInfo));
    }

    @Override
    public void onClose() {
        Logger.traceMessage("s video close");
        if (setting.getIRewardAdListener() != null) {
            setting.getIRewardAdListener().onClosed();
        }
    }

    @Override
    public void onProgress(int progress) {
        // Only the exact values 0, 25, 50, 75 and 100 are reported. For example 50 maps to 1102
        // through the chain below, while 30, or a player that jumps from 49 to 51, reports
        // nothing.
        if (progress == 0 || progress == 25 || progress == 50 || progress == 75 || progress == 100) {
            Logger.traceMessage("s percent = " + progress);
            int action = 0;
            if (progress == 0) {
                action = 1100;
            } else if (progress == 25) {
                action = 1101;
            } else if (progress == 50) {
                action = 1102;
            } else if (progress == 75) {
                action = 1103;
            } else if (progress == 100) {
                action = 1104;
            }
            StatManager.getInstance().report(
                    action,
                    1,
                    "",
                    sourceType, sourceName, setting.getPlacementId(),
                    controller.appId,
                    controller.channelId,
                    controller.slotId,
                    controller.planId,
                    0,
                    setting.getUuid(), String.valueOf(setting.getAdType()), sizeA, sizeB,
                    tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                    requestInfo.getClickUrl(),
                    requestInfo.getSourceName(), "", "", 0, 0);
        }
    }

    @Override
    public void onPolicy(String url) {
        Logger.traceMessage("s pg pol: " + url);
        // url must be non-null, since startsWith is called on it. Prefixes are tried in this order
        // and only the first match reports; a retain-page close shares stat 5006 with onBtnClick
        // action 2, and an unknown prefix does nothing.
        if (url.startsWith("video://retain.close")) {
            StatManager.getInstance().report(
                    5006,
                    1,
                    "",
                    sourceType, sourceName, setting.getPlacementId(),
                    controller.appId,
                    controller.channelId,
                    controller.slotId,
                    controller.planId,
                    0,
                    setting.getUuid(), String.valueOf(setting.getAdType()), sizeA, sizeB,
                    tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                    requestInfo.getClickUrl(),
                    requestInfo.getSourceName(), "", "", 0, 0);
        } else if (url.startsWith("video://download")) {
            // downloadReported limits 5003 to one report per play state, however many download
            // links are opened.
            if (!playState.downloadReported) {
                StatManager.getInstance().report(
                        5003,
                        1,
                        "",
                        sourceType, sourceName, setting.getPlacementId(),
                        controller.appId,
                        controller.channelId,
                        controller.slotId,
                        controller.planId,
                        0,
                        setting.getUuid(), String.valueOf(setting.getAdType()), sizeA, sizeB,
                        tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                        requestInfo.getClickUrl(),
                        requestInfo.getSourceName(), "", "", 0, 0);
                playState.downloadReported = true;
            }
        } else if (url.startsWith("video://retain.download")) {
            // retainDownloadReported applies the same once-per-play-state rule to 5005.
            if (!playState.retainDownloadReported) {
                StatManager.getInstance().report(
                        5005,
                        1,
                        "",
                        sourceType, sourceName, setting.getPlacementId(),
                        controller.appId,
                        controller.channelId,
                        controller.slotId,
                        controller.planId,
                        0,
                        setting.getUuid(), String.valueOf(setting.getAdType()), sizeA, sizeB,
                        tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                        requestInfo.getClickUrl(),
                        requestInfo.getSourceName(), "", "", 0, 0);
                playState.retainDownloadReported = true;
            }
        }
    }

    @Override
    public void onInstalled(final String packageName, final String apkPath) {
        Logger.traceMessage("s video installed");
        // Stat 7 and the app callback come first; the ad event, the report-URL hit and the delayed
        // check follow.
        StatManager.getInstance().report(
                7,
                1,
                "",
                sourceType, sourceName, setting.getPlacementId(),
                controller.appId,
                controller.channelId,
                controller.slotId,
                controller.planId,
                0, setting.getUuid(), String.valueOf(setting.getAdType()),
                sizeA, sizeB,
                tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2),
                -1,
                requestInfo.getClickUrl(),
                requestInfo.getSourceName(),
                "", "", 0, 0);
        if (setting.getIRewardAdListener() != null) {
            setting.getIRewardAdListener().onInstalled(packageName, apkPath);
        }
        // This meta is handed to ActiveCheckTask, so its not-installed report describes the same
        // ad as this install event.
        final AdMetaInfo metaInfo = AdController.buildMetaInfo(controller, session, playState);
        controller.reportAdEvent(7, metaInfo, apkPath, session);
        // The report URL is hit with 2 and 0 here, while activation hits it with 2 and 1.
        AdReporter.report(playState.getReportInfo().getReportUrl(), 2, 0, null);
        // 按配置的秒数延时检查app是否已安装
        AdConfig2 adConfig2 = ConfigManager.getInstance().getConfig();
        // For example, a configured delay of 5 seconds runs the check after 5000 ms; the listener
        // itself is passed so the task can read its fields.
        ThreadUtil.runLater(new ActiveCheckTask(RewardVideoListener.this, metaInfo, packageName, apkPath), adConfig2.getDelaySeconds() * 1000);
    }

    @Override
    public void onComplete() {
        Logger.traceMessage("s video complete");
        if (setting.getIRewardAdListener() != null) {
            setting.getIRewardAdListener().onVideoComplete();
        }
    }

    @Override
    public void onPlayTime(final int time) {
        // A missing or non-positive setting falls back to 10 seconds.
        long playCheckSeconds = ConfigManager.getInstance().getConfig().getPlayCheckSeconds();
        if (playCheckSeconds <= 0) {
            playCheckSeconds = 10;
        }
        // Only ticks inside the one-second window from N to N+1 seconds count. With N = 10, a time
        // of 10400 ms reports and 11000 ms does not, so if no tick lands in that window the report
        // never fires.
        if (time >= playCheckSeconds * 1000L) {
            if (time < (playCheckSeconds + 1) * 1000L) {
                // zzReported keeps stat 3001 to one report per play state even when several ticks
                // fall inside the window.
                if (!playState.zzReported) {
                    Logger.traceMessage("s zz pl " + time);
                    playState.zzReported = true;
                    StatManager.getInstance().report(
                            3001,
                            1,
                            "",
                            sourceType, sourceName, setting.getPlacementId(),
                            controller.appId,
                            controller.channelId,
                            controller.slotId,
                            controller.planId,
                            0,
                            setting.getUuid(), String.valueOf(setting.getAdType()),
                            sizeA, sizeB,
                            tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                            requestInfo.getClickUrl(),
                            requestInfo.getSourceName(), "", "", 0, 0);
                }

                // The first uncached onVideoClick may have raised this already; whichever path
                // comes first sets it.
                if (!session.dipShown) {
                    Logger.traceMessage("s sh dip > ");
                    session.dipShown = true;
                }
            }
        }
    }

    @Override
    public void onAuxShow() {
        StatManager.getInstance().report(
                9,
                1,
                "",
                sourceType, sourceName, setting.getPlacementId(),
                controller.appId,
                controller.channelId,
                controller.slotId,
                controller.planId,
                0,
                setting.getUuid(), String.valueOf(setting.getAdType()),
                sizeA, sizeB,
                tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                requestInfo.getClickUrl(),
                requestInfo.getSourceName(), "", "", 0, 0);
    }

    @Override
    public void onDialogClose(int with) {
        // Only with == 1 is reported; other values are ignored.
        if (with == 1) {
            Logger.traceMessage("s dp close");
            StatManager.getInstance().report(
                    5008,
                    1,
                    "",
                    sourceType, sourceName, setting.getPlacementId(),
                    controller.appId,
                    controller.channelId,
                    controller.slotId,
                    controller.planId,
                    0,
                    setting.getUuid(), String.valueOf(setting.getAdType()),
                    sizeA, sizeB,
                    tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                    requestInfo.getClickUrl(),
                    requestInfo.getSourceName(), "", "", 0, 0);
        }
    }

    @Override
    public void onPageDismissed() {

    }

    @Override
    public void onEndPageShow() {
        Logger.traceMessage("s end page show");
        // Milliseconds are rounded to whole seconds with Math.round, so 12499 ms gives 12 and
        // 12500 ms gives 13; both values fill the last two report fields.
        int pl = Math.round(playState.getPlayedMillis() / 1000f);
        int duration = Math.round(playState.getDurationMillis() / 1000f);
        StatManager.getInstance().report(
                3002,
                1,
                "",
                sourceType, sourceName, setting.getPlacementId(),
                controller.appId,
                controller.channelId,
                controller.slotId,
                controller.planId,
                0,
                setting.getUuid(), String.valueOf(setting.getAdType()),
                sizeA, sizeB,
                tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                requestInfo.getClickUrl(),
                requestInfo.getSourceName(), "", "", pl, duration);

        // The extra user-id record is built only when the config enables it and the setting
        // carries a non-empty user id.
        if (ConfigManager.getInstance().getConfig().isUserIdReportEnabled() && StringUtils2.isNotEmpty(setting.getUserId())) {
            new StatBuilder()
                    .setClickUrl(requestInfo.getClickUrl())
                    .setSourceType(sourceType)
                    .setPlacementId(setting.getPlacementId())
                    .setUserId(setting.getUserId())
                    .setUuid(setting.getUuid())
                    .build();
        }
    }

    @Override
    public void onRetainPageShow() {
        Logger.traceMessage("s retain page show");
        StatManager.getInstance().report(
                3003,
                1,
                "",
                sourceType, sourceName, setting.getPlacementId(),
                controller.appId,
                controller.channelId,
                controller.slotId,
                controller.planId,
                0,
                setting.getUuid(), String.valueOf(setting.getAdType()),
                sizeA, sizeB,
                tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                requestInfo.getClickUrl(),
                requestInfo.getSourceName(), "", "", 0, 0);
    }

    @Override
    public void onJumpClick() {
        Logger.traceMessage("s jump click");
        StatManager.getInstance().report(
                5002,
                1,
                "",
                sourceType, sourceName, setting.getPlacementId(),
                controller.appId,
                controller.channelId,
                controller.slotId,
                controller.planId,
                0,
                setting.getUuid(), String.valueOf(setting.getAdType()),
                sizeA, sizeB,
                tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                requestInfo.getClickUrl(),
                requestInfo.getSourceName(), "", "", 0, 0);
    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onActive() {
        Logger.traceMessage("s video active");
        // activeReported is shared with ActiveCheckTask, so ad event 8 and the report-URL hit go
        // out once per session, whichever path sees activation first.
        if (session.activeReported.compareAndSet(false, true)) {
            final AdMetaInfo metaInfo = AdController.buildMetaInfo(controller, session, playState);
            controller.reportAdEvent(8, metaInfo, "", session);
            AdReporter.report(playState.getReportInfo().getReportUrl(), 2, 1, null);
        }

        // Unlike the block above, stat 8 is sent on every activation callback.
        StatManager.getInstance().report(
                8,
                1,
                "",
                sourceType, sourceName, setting.getPlacementId(),
                controller.appId,
                controller.channelId,
                controller.slotId,
                controller.planId,
                0,
                setting.getUuid(), String.valueOf(setting.getAdType()),
                sizeA, sizeB,
                tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                requestInfo.getClickUrl(),
                requestInfo.getSourceName(), "", "", 0, 0);
    }

    @Override
    public void onBannerClick() {
        // bnClickReported limits stat 5001 to the first banner click of a play state.
        if (!playState.bnClickReported) {
            Logger.traceMessage("s bn click");
            StatManager.getInstance().report(
                    5001,
                    1,
                    "",
                    sourceType, sourceName, setting.getPlacementId(),
                    controller.appId,
                    controller.channelId,
                    controller.slotId,
                    controller.planId,
                    0,
                    setting.getUuid(), String.valueOf(setting.getAdType()),
                    sizeA, sizeB,
                    tag, String.valueOf(creative.extra1), String.valueOf(creative.extra2), -1,
                    requestInfo.getClickUrl(),
                    requestInfo.getSourceName(), "", "", 0, 0);
            playState.bnClickReported = true;
        }
    }

    @Override
    public void onAdExpired() {

    }
}
