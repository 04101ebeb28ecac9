/*
 * Holds at most one PlayerView inside a container and toggles between that container and a second
 * view group. play releases and removes any existing player, then adds a new one with the given
 * callback, showing the container and hiding the other group. release restores the other group and
 * empties and hides the container, but only when the player's own release returns true. pause,
 * resume and canBack forward to the player when one exists.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.ui.ad.entity.AdEntity;

public class PlayerModel {

    private final ViewGroup mViewStub;
    private final ViewGroup mPlayerContainer;
    private final Context mContext;
    private String mVideoId;
    private PlayerView mPlayerView;

    public PlayerModel(ViewGroup playerContainer, ViewGroup viewStub) {
        // The container is required because its context builds every PlayerView; viewStub is not
        // checked, yet play and release call it directly.
        if (playerContainer == null) throw new RuntimeException("player must have a container");
        this.mPlayerContainer = playerContainer;
        this.mViewStub = viewStub;
        mContext = mPlayerContainer.getContext();
    }

    public boolean canBack() {
        // With no player present, going back is always allowed.
        if (mPlayerView == null) return true;
        return mPlayerView.canBack();
    }

    public boolean checkPlaying(String videoId) {
        // TextUtils.equals treats two nulls as equal, so a null id matches while mVideoId is null.
        return TextUtils.equals(mVideoId, videoId);
    }

    public void pause() {
        if (mPlayerView != null) mPlayerView.pause();
    }

    public void play(AdEntity mEntity, UserCallback userCallback) {
        if (mEntity == null) return;
        mViewStub.setVisibility(View.GONE);
        mPlayerContainer.setVisibility(View.VISIBLE);
        // Each call makes a new PlayerView. Any previous player is released and removed first.
        if (mPlayerView != null) {
            mPlayerView.release();
            mPlayerContainer.removeView(mPlayerView);
        }
        mPlayerView = new PlayerView(mContext);
        mPlayerView.addUserCallback(userCallback);
        mPlayerView.setControllerStyle(4);
        mPlayerContainer.addView(mPlayerView);
    }

    public void release() {
        // Nothing changes unless a player exists and its release returns true. mPlayerView is not
        // cleared afterwards, so canBack, pause and resume still forward to it.
        if (mPlayerView == null || !mPlayerView.release()) return;
        mViewStub.setVisibility(View.VISIBLE);
        mPlayerContainer.removeAllViews();
        mPlayerContainer.setVisibility(View.GONE);
    }

    public void resume() {
        if (mPlayerView != null) mPlayerView.resume();
    }
}
