package com.pw.inner.core.player;

import android.view.View;

/**
 * State of one ad play: which one-time reports were sent, the played time, the player it runs in
 * and the ad's report data.
 */
public class AdPlayState {
    public boolean downloadReported;
    public boolean retainDownloadReported;
    public boolean zzReported;
    public boolean bnClickReported;
    private long playedMillis;
    private long durationMillis;
    private final PlayerInfo playerInfo;
    private final ReportInfo reportInfo;

    public AdPlayState(PlayerInfo playerInfo, ReportInfo reportInfo) {
        this.playerInfo = playerInfo;
        this.reportInfo = reportInfo;
    }

    public void setPlayed(long playedMillis, long durationMillis) {
        this.playedMillis = playedMillis;
        this.durationMillis = durationMillis;
    }

    public long getPlayedMillis() {
        return playedMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    /** Install progress of an app the ad leads to. */
    public interface AdPlayListener {
        void onProgress(int progress);

        void onInstalled(String packageName, String path);

        void onInstallFailed(String packageName, String reason);
    }

    public interface PlayerEventListener {
        void onClick(View view, boolean fromAd);
    }

    /** The player: whether its web layer has handled a click already, and its event listener. */
    public static class PlayerInfo {
        public boolean webClicked;
        private final PlayerEventListener playerEventListener;

        public PlayerInfo(PlayerEventListener playerEventListener) {
            this.playerEventListener = playerEventListener;
        }

        public PlayerEventListener getPlayerEventListener() {
            return playerEventListener;
        }
    }

    /** Report data served with the ad: the report url and the advertised app. */
    public static class ReportInfo {
        private final String reportUrl;
        private final String appName;
        private final String appVersion;
        private final String appPackage;
        private final String extraInfo2;

        public ReportInfo(String reportUrl, String appName, String appVersion, String appPackage, String extraInfo2) {
            this.reportUrl = reportUrl;
            this.appName = appName;
            this.appVersion = appVersion;
            this.appPackage = appPackage;
            this.extraInfo2 = extraInfo2;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getExtraInfo2() {
            return extraInfo2;
        }
    }
}
