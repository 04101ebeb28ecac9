/*
 * Keeps at most one PlayerView at a time inside the given container. Each play releases the old
 * player, shows the stub again, clears the container and builds a fresh PlayerView for the item.
 * The stored mobile listener is applied to the current player and to every later one. pause,
 * resume and setNeedPlay do nothing before the first play, and replay needs play to have run
 * first.
 */
package com.draralio.sdk.ui.littlevideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.UserCallback;

public class PlayerModel {
    private final ViewGroup mPlayerContainer, mViewStub;
    private final Context mContext;

    private PlayerView mPlayerView;
    /**
     * Kept so that players created later by play get the same listener.
     */
    PlayerView.OnMobileListener onMobileListener;
    private MediaInfo mLastMediaInfo;

    public PlayerModel(ViewGroup playerContainer, ViewGroup viewStub) {
        super();
        if (playerContainer == null) throw new RuntimeException("player must have a container");
        mPlayerContainer = playerContainer;
        mViewStub = viewStub;
        // The context for new players comes from the container.
        this.mContext = mPlayerContainer.getContext();
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    public MediaInfo getmLastMediaInfo() {
        return mLastMediaInfo;
    }

    public boolean isPlaying() {
        if (mPlayerView == null) return false;
        return mPlayerView.isPlaying();
    }

    public void pause() {
        if (mPlayerView != null) {
            FSLogcat.e("LittleVideoFragment", "pause player2");
            mPlayerView.setNeedPlay(false);
            mPlayerView.pause();
        }
    }

    public String play(MediaInfo mediaInfo, UserCallback callback) {
        if (mediaInfo == null) return "";
        // The previous player is released and removed before the new one is built.
        release();
        this.mLastMediaInfo = mediaInfo;
        mPlayerView = new PlayerView(mContext);
        if (onMobileListener != null) mPlayerView.setOnMobileListener(onMobileListener);
        mPlayerView.addUserCallback(callback);
        mPlayerView.setControllerStyle(1);
        mPlayerContainer.addView(mPlayerView);
        // Returns whatever playShortVideo returns; a null item returns an empty string without
        // touching the current player.
        return mPlayerView.playShortVideo(mLastMediaInfo, true, false);
    }

    public void release() {
        // Makes the stub visible and empties the container. The field still refers to the released
        // view until play replaces it.
        mViewStub.setVisibility(View.VISIBLE);
        if (mPlayerView != null) {
            mPlayerView.release();
        }
        mPlayerContainer.removeAllViews();

    }

    public void replay() {
        mPlayerView.playShortVideo(mLastMediaInfo, true,true);
    }

    public boolean resume() {
        if (mPlayerView != null) {
            // When the controller reports state 8, the player is not resumed and false is
            // returned.
            if (mPlayerView.getPlayerController() != null && mPlayerView.getPlayerController().getCurrentState() == 8) {
                return false;
            }
            mPlayerView.resume();
            return true;
        }
        return false;
    }

    public void setNeedPlay(boolean needPlay) {
        if (mPlayerView != null) mPlayerView.setNeedPlay(needPlay);
    }

    public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
        // Also applied to the current player when one exists.
        if (mPlayerView != null) mPlayerView.setOnMobileListener(onMobileListener);
    }


}
