package com.pw.us;

/**
 * Stand-in for the WinLib ad SDK (not served): reward-video callbacks.
 */
public interface IRewardAdListener {
    void onLoaded(Setting setting);

    void onShowed();

    void onVideoComplete();

    void onClosed();

    void onError(String msg);

    void onDownloadStarted(String packageName);

    void onDownloadFinished(String packageName, String path);

    void onInstalled(String packageName, String appName);
}
