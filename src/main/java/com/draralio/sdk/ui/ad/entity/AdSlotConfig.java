/*
 * Plain holder for one slot's settings: a common ad, a list of frontier ads, a count defaulting to
 * 1, a loop flag string defaulting to "0" and a mark position. There is no logic; the getters
 * return the stored references, so the common ad and the frontier list are null until set.
 */
package com.draralio.sdk.ui.ad.entity;

import java.util.List;

public class AdSlotConfig {

    private AdEntity commonAd;

    private List<AdEntity> frontierAds;

    private int num = 1;
    private String isLoop = "0";
    private String mark_pos;

    public AdEntity getCommonAd() {
        return commonAd;
    }

    public List<AdEntity> getFrontierAds() {
        return frontierAds;
    }

    public String getIsLoop() {
        return isLoop;
    }

    public String getMark_pos() {
        return mark_pos;
    }

    public int getNum() {
        return num;
    }

    public void setCommonAd(AdEntity commonAd) {
        this.commonAd = commonAd;
    }

    public void setFrontierAds(List<AdEntity> frontierAds) {
        this.frontierAds = frontierAds;
    }

    public void setIsLoop(String isLoop) {
        this.isLoop = isLoop;
    }

    public void setMark_pos(String mark_pos) {
        this.mark_pos = mark_pos;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
