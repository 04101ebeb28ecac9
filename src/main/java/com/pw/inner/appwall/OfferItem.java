package com.pw.inner.appwall;

/**
 * One offer of the app wall: the app to install and the coins it pays.
 */
public class OfferItem {
    public double rewardAmount;
    private final AppInfo appInfo = new AppInfo();

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
