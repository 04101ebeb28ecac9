package com.pw.inner.base;

/**
 * SDK settings: where stat reports go, the wait before the activation check of an installed app,
 * the play time that counts as watched, and whether user ids are reported.
 */
public class AdConfig2 {
    private String statUrl = "";
    private int delaySeconds = 5;
    private long playCheckSeconds = 10;
    private boolean userIdReportEnabled;

    public String getStatUrl() {
        return statUrl;
    }

    public void setStatUrl(String statUrl) {
        this.statUrl = statUrl;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public long getPlayCheckSeconds() {
        return playCheckSeconds;
    }

    public boolean isUserIdReportEnabled() {
        return userIdReportEnabled;
    }
}
