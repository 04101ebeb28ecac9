package com.dalraria.gamelibrary.common;

/**
 * Result of a video ad: reward code 0 means watched to the end, -1 closed early.
 */
public class RewardData extends GameData {
    private int rewardCode;

    public int getRewardCode() {
        return rewardCode;
    }

    public void setRewardCode(int rewardCode) {
        this.rewardCode = rewardCode;
    }
}
