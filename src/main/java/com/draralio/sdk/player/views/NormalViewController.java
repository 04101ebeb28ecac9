/*
 * Maps integer player states onto eight overlay views, ending playback on a view that lists
 * related items. init builds the views, stores them in mControllers and initialises each one in
 * the given parent. The data, layout-state and message-controller setters then forward to every
 * view in that list, so they must follow init. setPlayerState mostly hides everything and shows
 * one view. It reports the mobile tip's visibility to an optional PlayerView listener: true when
 * the tip is shown and false when play resumes.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的控制器
 * 针对各种播放状态 进行对应的布局调整
 */

public class NormalViewController implements IViewController {

    // 布局容器
    private ViewGroup mParentView;
    // 手势布局
    private AbstractPlayView mGestureView;
    // 常驻布局
    private AbstractPlayView mPermanentView;
    // 暂停按钮
    private PlayPauseView mPlayPauseController;
    // 缓冲界面
    private AbstractPlayView mBufferingView;
    // 加载界面
    private AbstractPlayView mLoadingView;
    // 手机流量
    private AbstractPlayView mMobileController;
    // 播放结束 推荐
    private PlayDoneView mPlayDoneView;
    // 播放错误
    private AbstractPlayView mPlayerErrorView;

    /**
     * Order matches the add calls in init. The list is null before init, and only reset guards
     * against that.
     */
    private List<AbstractPlayView> mControllers;

    public NormalViewController() {
    }

    /**
     * Includes PermanentView, whose hide is empty, so the back-button layer survives every full
     * hide.
     */
    private void hideAll() {
        for (AbstractPlayView controller : mControllers) {
            controller.hide();
        }
    }

    private void initAll() {
        for (AbstractPlayView controller : mControllers) {
            controller.init(mParentView);
        }
    }

    private void showBuffering() {
        mBufferingView.show();
    }

    private void hideBuffering() {
        mBufferingView.hide();
    }

    private void showComplete() {
        hideAll();
        mPlayDoneView.show();
    }

    private void showError() {
        hideAll();
        mPlayerErrorView.show();
    }

    private void showLoading() {
        hideAll();
        mLoadingView.show();
    }

    /**
     * Sets the play/pause state before hiding, then shows only the tip. The listener hears true
     * here and false in state 2.
     */
    private void showMobile() {
        mPlayPauseController.setPlayState(3);
        hideAll();
        mMobileController.show();
        if (null != onMobileListener) {
            onMobileListener.isMobileShow(true);
        }
    }

    private void showPause() {
        mPlayPauseController.setPlayState(3);
    }

    private void showPlaying() {
        mPlayPauseController.setPlayState(2);
    }

    private void showPrepared() {
        hideAll();
        mGestureView.show();
        showPlaying();
    }

    /**
     * The end view reads this listener's list each time it is shown. Because mPlayDoneView is
     * created in init, this must be called after init.
     */
    @Override
    public void setRelateListener(IBusiness.RelateListener relateListener) {
        mPlayDoneView.setRelateListener(relateListener);
    }

    @Override
    public void hideController() {
        if (mPlayPauseController.isShowing()) {
            mPlayPauseController.hide();
        }
    }

    /**
     * Each call discards the previous views and parent children and builds a fresh set.
     */
    @Override
    public void init(ViewGroup parentView) {
        mParentView = parentView;
        mParentView.removeAllViews();
        mGestureView = new PlayGestureView();
        mPlayPauseController = new PlayPauseView();
        mLoadingView = new PlayLoadingView();
        mPlayDoneView = new PlayDoneView();
        mPermanentView = new PermanentView();
        mBufferingView = new PlayBufferingView();
        mPlayerErrorView = new PlayErrorView();
        mMobileController = new MobileTipView();

        mControllers = new ArrayList<>();
        mControllers.add(mGestureView);
        mControllers.add(mPlayPauseController);
        mControllers.add(mBufferingView);
        mControllers.add(mLoadingView);
        mControllers.add(mMobileController);
        mControllers.add(mPlayDoneView);
        mControllers.add(mPlayerErrorView);
        mControllers.add(mPermanentView);
        // Attaches exactly the views added above, so a view must be added to the list before this
        // runs.
        initAll();
    }

    @Override
    public boolean isShowingController() {
        return mPlayPauseController.isShowing();
    }

    @Override
    public void reset() {
        // Safe before init: with no views built, it returns without doing anything.
        if (null == mControllers) return;
        for (AbstractPlayView controller : mControllers) {
            controller.reset();
        }
    }

    @Override
    public void setData(PlayData data) {
        for (AbstractPlayView controller : mControllers) {
            controller.setData(data);
        }
    }

    @Override
    public void setLayoutState(int layoutState) {
        for (AbstractPlayView controller : mControllers) {
            controller.setLayoutState(layoutState);
        }
    }

    @Override
    public void setMessageController(IMessageController messageControl) {
        for (AbstractPlayView controller : mControllers) {
            controller.setMessageController(messageControl);
        }
    }

    PlayerView.OnMobileListener onMobileListener;

    @Override
    public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    @Override
    public void setPlayerState(int state) {
        // State 0 shows loading and state 1 shows prepared. States 3, 4 and 5 adjust the pause
        // state or the buffering layer without hiding other views. States 6, 8 and 9 hide all and
        // show one view. Any other value is ignored.
        switch (state) {
            case 0:
                showLoading();
                break;
            case 1:
                showPrepared();
                break;
            case 2:
                // Only the mobile tip and end view are cleared, so a buffering layer stays up
                // until state 5.
                mMobileController.hide();
                if (null != onMobileListener) {
                    onMobileListener.isMobileShow(false);
                }
                mPlayDoneView.hide();
                showPlaying();
                mGestureView.show();
                break;
            case 3:
                showPause();
                break;
            case 4:
                showBuffering();
                break;
            case 5:
                hideBuffering();
                break;
            case 6:
                showComplete();
                break;
            case 8:
                showError();
                break;
            case 9:
                showMobile();
                break;
            default:
                break;
        }
    }


    @Override
    public void showController() {
        // Show is skipped if the view is already showing. hideController is the mirror of this.
        if (!mPlayPauseController.isShowing()) {
            mPlayPauseController.show();
        }
    }
}
