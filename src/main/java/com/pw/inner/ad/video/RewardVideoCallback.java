package com.pw.inner.ad.video;

import com.pw.inner.base.util.event.AdEventParam;

/**
 * Events of the reward-video player.
 */
public interface RewardVideoCallback {
    void onShow();

    void onBtnClick(int action);

    void onVideoClick(int from, AdEventParam param);

    void onDownloadStart(String url);

    void onDownloadFinish(String url, String path);

    void onClose();

    void onProgress(int progress);

    void onPolicy(String url);

    void onInstalled(String packageName, String apkPath);

    void onComplete();

    void onPlayTime(int time);

    void onAuxShow();

    void onDialogClose(int with);

    void onPageDismissed();

    void onEndPageShow();

    void onRetainPageShow();

    void onJumpClick();

    void onVideoReady();

    void onActive();

    void onBannerClick();

    void onAdExpired();
}
