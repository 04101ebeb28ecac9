package com.draralio.sdk.report;

/** 埋点所在页面 */
public enum UserPage {
    FEED("feed"),
    PPLAY("pplay");

    private final String pageName;

    UserPage(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
