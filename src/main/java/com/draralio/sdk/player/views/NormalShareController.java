/*
 * Drives the player's overlay views from integer player states, ending playback on a view that has
 * a share button. init must run first: it clears the parent, builds the eight views, collects them
 * in mControllers and initialises each against the parent. After that, setData, setLayoutState and
 * setMessageController fan out to every view in that list. setPlayerState chooses what is visible,
 * mostly by hiding all views and showing one, and passes a numeric play state to the play/pause
 * view. The share flag is held here and pushed to the end view.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class NormalShareController implements IViewController {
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
    // 播放结束 分享
    private PlayDoneShareView mPlayDoneView;
    // 播放错误
    private AbstractPlayView mPlayerErrorView;

    /**
     * Every overlay, in the order init adds them. hideAll, initAll, reset and the setters walk
     * this list, so a view left out of it gets none of those calls. It is null until init runs.
     */
    private List<AbstractPlayView> mControllers;
    /**
     * Kept here so it survives init, which builds a fresh end view.
     */
    private boolean shareShow;

    public NormalShareController() {
    }

    /**
     * PermanentView's hide does nothing, so its back-button layer stays up through every hide-all
     * state change.
     */
    private void hideAll() {
        for (AbstractPlayView controller : mControllers) {
            controller.hide();
        }
    }

    private void hideBuffering() {
        mBufferingView.hide();
    }

    private void initAll() {
        for (AbstractPlayView controller : mControllers) {
            controller.init(mParentView);
        }
    }

    private void showBuffering() {
        mBufferingView.show();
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

    private void showMobile() {
        // This is the same value showPause sends. It is set before hideAll, so the play/pause view
        // already holds it when shown again.
        mPlayPauseController.setPlayState(3);
        hideAll();
        mMobileController.show();
        if(null != onMobileListener) {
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
     * Can be called before or after init. The flag is always stored, and reaches the end view only
     * once that view exists.
     */
    public void shareShow(boolean show){
        shareShow = show;
        if(mPlayDoneView != null){
            mPlayDoneView.setShareVisibility(shareShow);
        }
    }

    /**
     * The share end view shows no related list, so the listener is dropped.
     */
    @Override
    public void setRelateListener(IBusiness.RelateListener relateListener) {

    }

    @Override
    public void hideController() {
        if(mPlayPauseController.isShowing()){
            mPlayPauseController.hide();
        }
    }

    /**
     * All views are created anew on each call, so anything the previous set held is lost.
     * removeAllViews first empties the parent.
     */
    @Override
    public void init(ViewGroup parentView) {
        mParentView = parentView;
        mParentView.removeAllViews();
        mGestureView = new PlayGestureView();
        mPlayPauseController = new PlayPauseView();
        mLoadingView = new PlayLoadingView();
        mPlayDoneView = new PlayDoneShareView();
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
        initAll();
        // The new end view starts with its own default, so the stored flag is applied again after
        // initAll.
        mPlayDoneView.setShareVisibility(shareShow);
    }

    @Override
    public boolean isShowingController() {
        return mPlayPauseController.isShowing();
    }

    @Override
    public void reset() {
        // reset can arrive before init. With no list yet, there is nothing to reset.
        if(null == mControllers) return;
        for (AbstractPlayView controller : mControllers) {
            controller.reset();
        }
    }

    @Override
    public void setData(PlayData data) {
        // Requires init to have run, because mControllers is created only there. The same holds
        // for the two setters below.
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
        // State mapping: 0 shows loading, 1 shows prepared, 3 shows pause, 6 shows completion, 8
        // shows the error view and 9 shows the mobile tip. States 4 and 5 show and hide buffering
        // over whatever else is visible. Any other value, including 7, changes nothing.
        switch (state) {
            case 0:
                showLoading();
                break;
            case 1:
                showPrepared();
                break;
            case 2:
                // Playing does not hide all views. It clears only the mobile tip and the end view,
                // so a buffering or error view stays as it was.
                mMobileController.hide();
                if(null != onMobileListener) {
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
        // The isShowing check means repeated calls do not show the view again.
        if(!mPlayPauseController.isShowing()){
            mPlayPauseController.show();
        }
    }


}
