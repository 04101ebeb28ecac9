package com.pw.us;

/**
 * Stand-in for the WinLib ad SDK (not served): app-wall callbacks.
 */
public interface IAppWallListener {
    void onLoaded(Setting setting);

    void onShowed();

    void onClicked();

    void onReward(int eventType, int count, double reward);

    void onError(String msg);
}
