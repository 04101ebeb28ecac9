/*
 * Plays a MediaInfo in a PlayerView placed inside a container view, switching visibility between
 * that container and a placeholder view. play builds a fresh PlayerView and remembers the video
 * id. release tears the views down only when the player reports a successful release, and
 * checkPlaying compares against the remembered id. The remaining calls act on the current
 * PlayerView.
 */
package com.draralio.sdk.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;

public class PlayerModel {

    private final Context mContext;
    private final ViewGroup mPlayerContainer;
    private final ViewGroup mViewStub;
    private       PlayerView mPlayerView;
    private MediaInfo mLastMediaInfo;
    private       String     mVideoId;

    public PlayerModel(ViewGroup container, ViewGroup viewStub) {
        // A null container is rejected up front because the context and every play call depend on
        // it.
        if (container == null) {
            throw new RuntimeException("player must have a container");
        }
        mPlayerContainer = container;
        mViewStub = viewStub;
        mContext = mPlayerContainer.getContext();
    }

    public void play(MediaInfo mediaInfo, UserCallback callback) {
        if (mediaInfo == null) return;
        mViewStub.setVisibility(View.GONE);
        mPlayerContainer.setVisibility(View.VISIBLE);
        mLastMediaInfo = mediaInfo;
        // Each call builds a new PlayerView and adds it to the container; the callback is attached
        // before playback starts.
        mPlayerView = new PlayerView(mContext);
        mPlayerView.addUserCallback(callback);
        mPlayerView.setControllerStyle(4);
        mPlayerContainer.addView(mPlayerView);
        mPlayerView.play(mediaInfo);
        mVideoId = mediaInfo.getVideo_id();
    }


    public void release() {
        // The views are only torn down when the player reports a successful release. mPlayerView
        // is kept afterwards; mVideoId is cleared, so checkPlaying no longer matches the last video.
        if (mPlayerView == null || !mPlayerView.release()) {
            return;
        }
        mViewStub.setVisibility(View.VISIBLE);
        mPlayerContainer.removeAllViews();
        mPlayerContainer.setVisibility(View.GONE);
        mVideoId = null;
    }

    public void resume() {
        if (mPlayerView != null)
            mPlayerView.resume();
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    public void addUserCallBack(UserCallback callback) {
        if (mPlayerView != null) {
            mPlayerView.addUserCallback(callback);
        }
    }

    /**
     * Call this only after play, since mPlayerView is null until then.
     */
    public boolean isPlaying() {
        return mPlayerView.isPlaying();
    }

    public boolean checkPlaying(String videoId) {
        return TextUtils.equals(mVideoId, videoId);
    }

    /**
     * With no player yet, back is allowed.
     */
    public boolean canBack() {
        return mPlayerView == null || mPlayerView.canBack();
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

}
