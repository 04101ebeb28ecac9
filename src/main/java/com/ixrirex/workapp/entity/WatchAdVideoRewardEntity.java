package com.ixrirex.workapp.entity;

/**
 * 看广告视频领取的奖励
 */
public class WatchAdVideoRewardEntity {

    /**
     * 奖励金币数
     */
    private int award;

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }
}
