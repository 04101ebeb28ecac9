package com.draralio.sdk.player.entity;

import com.draralio.sdk.entity.Play;

import java.io.Serializable;
import java.util.List;

/**
 * 播放器的一次播放：视频、清晰度列表与播放进度。
 */
public class PlayData implements Serializable {

    private String videoId;
    private String logId;
    private String referPage;
    private String prid;
    private String taskId;
    private String title;
    private String still;
    private String uri;
    private int what;
    private long duration;
    private long currentPos;
    private int bufferPercent;
    private int videoWidth;
    private int videoHeight;
    private List<Play> playList;
    private Play selectedPlay;
    private boolean mute;
    private boolean allowMobilePlay;
    private boolean ignoreReport;
    private boolean needReport = true;
    private boolean reported;
    private boolean showWater;

    public PlayData(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideo_id() {
        return videoId;
    }

    public String getLogId() {
        return logId;
    }

    public String getLog_id() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getReferPage() {
        return referPage;
    }

    public String getReferpage() {
        return referPage;
    }

    public void setReferPage(String referPage) {
        this.referPage = referPage;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStill() {
        return still;
    }

    public void setStill(String still) {
        this.still = still;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public List<Play> getPlayList() {
        return playList;
    }

    public void setPlayList(List<Play> playList) {
        this.playList = playList;
        if (playList != null && !playList.isEmpty() && selectedPlay == null) {
            selectedPlay = playList.get(0);
        }
    }

    public Play getSelectedPlay() {
        return selectedPlay;
    }

    public void setSelectedPlay(Play selectedPlay) {
        this.selectedPlay = selectedPlay;
    }

    /** 当前清晰度的名称 */
    public String getCurrentDefinition() {
        return selectedPlay == null ? null : selectedPlay.getCode();
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isAllowMobilePlay() {
        return allowMobilePlay;
    }

    public void setAllowMobilePlay(boolean allowMobilePlay) {
        this.allowMobilePlay = allowMobilePlay;
    }

    public boolean isIgnoreReport() {
        return ignoreReport;
    }

    public void setIgnoreReport(boolean ignoreReport) {
        this.ignoreReport = ignoreReport;
    }

    public boolean isNeedReport() {
        return needReport;
    }

    public void setNeedReport(boolean needReport) {
        this.needReport = needReport;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public boolean isShowWater() {
        return showWater;
    }

    public void setShowWater(boolean showWater) {
        this.showWater = showWater;
    }
}
