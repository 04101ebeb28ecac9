package com.ixrirex.workapp.eventbus;

import com.dalraria.gamelibrary.common.GameCallback;
import com.dalraria.gamelibrary.common.GameData;
import com.dalraria.gamelibrary.common.RewardData;
import com.dalraria.gamelibrary.common.ScoreData;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏盒子的回调转成 GameEvent（MainActivity 据此计时、数关并上报小球游戏奖励）：
 * 开始 1，一局结束 2，退出游戏 0。
 */
public class GameEventCallback implements GameCallback {

    @Override
    public void onGameStart(GameData data) {
        EventBus.getDefault().post(new GameEvent(1));
    }

    @Override
    public void onGameOver(GameData data) {
        EventBus.getDefault().post(new GameEvent(2));
    }

    @Override
    public void onGameFinish(GameData data) {
        EventBus.getDefault().post(new GameEvent(0));
    }

    @Override
    public void onVideoPlay(GameData data) {
    }

    @Override
    public void onVideoReward(RewardData data) {
    }

    @Override
    public void onGameScore(ScoreData data) {
    }
}
