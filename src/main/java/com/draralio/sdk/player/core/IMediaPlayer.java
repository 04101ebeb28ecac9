package com.draralio.sdk.player.core;

import android.view.Surface;

import com.draralio.sdk.player.controller.IPlayerController;

/**
 * SDK 的播放内核接口，由 PlayerFactory 创建；事件回报给 IPlayerController。
 */
public interface IMediaPlayer {
    void setDataSource(String url);

    void setSurface(Surface surface);

    void prepare();

    void start();

    void pause();

    void seekTo(long ms);

    void release();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void setVolume(float left, float right);

    void setPlayerCallback(IPlayerController callback);
}
