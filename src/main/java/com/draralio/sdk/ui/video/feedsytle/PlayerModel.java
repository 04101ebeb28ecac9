/*
 * Shows a single PlayerView inside a container and swaps it with a placeholder view. play hides
 * the placeholder, creates a new player in the container and records the video id. release
 * reverses this and clears the id. checkPlaying compares against the recorded id, so it reports
 * true from a play call until release.
 */
package com.draralio.sdk.ui.video.feedsytle;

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
    /**
     * Never null-checked, but play and release both set its visibility, so it must be non-null for
     * those calls.
     */
    private final ViewGroup mViewStub;

    private MediaInfo mLastMediaInfo;
    /**
     * Set after the player starts and cleared by release; it is the only state checkPlaying
     * consults.
     */
    private String mVideoId;

    private PlayerView mPlayerView;

    public PlayerModel(ViewGroup container, ViewGroup viewStub) {
        if (container == null) throw new RuntimeException("player must have a container");
        mPlayerContainer = container;
        mViewStub = viewStub;
        mContext = mPlayerContainer.getContext();
    }

    public boolean canBack() {
        // Before any play call there is no player, and this returns false.
        return mPlayerView != null && mPlayerView.canBack();
    }

    /**
     * checkout current mediaInfo is playing?
     *
     * @param videoId request check
     * @return true is playing
     */
    public boolean checkPlaying(String videoId) {
        // Matches by video id of the last play call; release resets it.
        if (TextUtils.equals(mVideoId, videoId)) {
            return true;
        }
        return false;
    }

    public boolean isPlaying() {
        return mPlayerView.isPlaying();
    }

    public void pause() {
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    public void play(MediaInfo info, UserCallback userCallback) {
        if (info == null) {
            return;
        }
        mViewStub.setVisibility(View.GONE);
        mPlayerContainer.setVisibility(View.VISIBLE);

        mLastMediaInfo = info;
        // A new PlayerView is built on every call and added to the container. Reusing the model
        // therefore relies on release having emptied the container first.
        mPlayerView = new PlayerView(mContext);
        mPlayerView.addUserCallback(userCallback);
        mPlayerView.setControllerStyle(3);
        mPlayerContainer.addView(mPlayerView);
        mPlayerView.play(info);
        mVideoId = info.getVideo_id();

    }

    public void release() {
        mViewStub.setVisibility(View.VISIBLE);
        if (mPlayerView != null) {
            mPlayerView.release();
        }
        // All views in the container are removed, not just the player, and the container is
        // hidden, so the placeholder shown above takes its place.
        mPlayerContainer.removeAllViews();
        mPlayerContainer.setVisibility(View.GONE);
        mVideoId = null;
    }

    public void resume() {
        if (mPlayerView != null) {
            mPlayerView.resume();
        }
    }
}
