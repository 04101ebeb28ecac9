package com.draralio.sdk.player.controller;

import com.draralio.sdk.player.ShowMobileStrategy;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.player.core.IMediaPlayer;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;
import com.draralio.sdk.player.report.PlayerReporter;
import com.draralio.sdk.player.views.IViewController;

/**
 * 播放控制：PlayerView 调用的操作，以及 IMediaPlayer 回报的播放事件。
 */
public interface IPlayerController {
    void addUserCallback(UserCallback cb);

    int getCurrentState();

    int getLayoutState();

    IMessageController getMessageController();

    void init();

    boolean isComplete();

    boolean onBackBtnPress();

    void onSmall();

    void onFull();

    void pause();

    void prepare();

    void release();

    void reset();

    void resume();

    void setPlayer(IMediaPlayer player);

    void setPlayerReporter(PlayerReporter reporter);

    void setShowMobileStrategy(ShowMobileStrategy strategy);

    void setSource(PlayData data);

    void setViewController(IViewController viewController);

    // 以下为 IMediaPlayer 的回调
    void onPrepared();

    void onComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extras);

    void onBufferProgress(int percent);

    void onSeekComplete();

    void onVideoSizeChanged(int w, int h);
}
