package com.draralio.sdk.player.core;

import android.view.Surface;

import com.draralio.sdk.player.controller.IPlayerController;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 创建播放内核：以 ijkplayer 解码，事件转给 IPlayerController。
 */
public class PlayerFactory {

    public static IMediaPlayer createPlayer(int type) {
        return new IjkPlayer();
    }

    private static class IjkPlayer implements IMediaPlayer {

        private final IjkMediaPlayer player = new IjkMediaPlayer();

        @Override
        public void setDataSource(String url) {
            try {
                player.setDataSource(url);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public void setSurface(Surface surface) {
            player.setSurface(surface);
        }

        @Override
        public void prepare() {
            player.prepareAsync();
        }

        @Override
        public void start() {
            player.start();
        }

        @Override
        public void pause() {
            player.pause();
        }

        @Override
        public void seekTo(long ms) {
            player.seekTo(ms);
        }

        @Override
        public void release() {
            player.release();
        }

        @Override
        public boolean isPlaying() {
            return player.isPlaying();
        }

        @Override
        public long getCurrentPosition() {
            return player.getCurrentPosition();
        }

        @Override
        public long getDuration() {
            return player.getDuration();
        }

        @Override
        public void setVolume(float left, float right) {
            player.setVolume(left, right);
        }

        @Override
        public void setPlayerCallback(final IPlayerController cb) {
            player.setOnPreparedListener(mp -> cb.onPrepared());
            player.setOnCompletionListener(mp -> cb.onComplete());
            player.setOnErrorListener((mp, what, extra) -> {
                cb.onError(what, extra);
                return true;
            });
            player.setOnInfoListener((mp, what, extra) -> {
                cb.onInfo(what, extra);
                return true;
            });
            player.setOnVideoSizeChangedListener((mp, w, h, sarNum, sarDen) -> cb.onVideoSizeChanged(w, h));
            player.setOnBufferingUpdateListener((mp, percent) -> cb.onBufferProgress(percent));
            player.setOnSeekCompleteListener(mp -> cb.onSeekComplete());
        }
    }
}
