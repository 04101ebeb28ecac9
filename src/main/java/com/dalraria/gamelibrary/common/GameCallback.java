package com.dalraria.gamelibrary.common;

/**
 * Host callback for game events, set with GameBoxImpl.setGameCallback. Called from the page's
 * JavaScript thread (start, over, score) or the UI thread (video, finish).
 */
public interface GameCallback {
    void onGameStart(GameData data);

    void onGameOver(GameData data);

    /** The game's screen was closed. */
    void onGameFinish(GameData data);

    /** A video ad started playing. */
    void onVideoPlay(GameData data);

    /** A video ad was closed; RewardData.getRewardCode() is 0 if it was watched to the end, -1 if not. */
    void onVideoReward(RewardData data);

    void onGameScore(ScoreData data);
}
