/*
 * View controller for the full player. It builds gesture, play/pause, mobile-tip and error views
 * in the parent group and maps integer player states to which of them are visible and to the
 * play/pause button's state. Starting hides the mobile tip; pause only updates the button; mobile
 * network sets the button to paused and shows the tip; error shows the error view. The controller
 * show/hide methods act only on the play/pause view, and data, layout state and the message
 * controller go to all four views.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class FullViewController implements IViewController {

    private PlayPauseView mPlayPauseController;
    private AbstractPlayView mGestureView;
    private ViewGroup mParentView;
    private List<AbstractPlayView> mControllers;
    private AbstractPlayView mPlayerErrorView;
    private AbstractPlayView mMobileController;
    /**
     * Told whether the mobile-network prompt is shown: true on state 9, false on state 2.
     */
    PlayerView.OnMobileListener onMobileListener;

    @Override
    public void init(ViewGroup viewGroup) {
        this.mParentView = viewGroup;
        // Clears the parent first so a second init does not stack duplicate layers.
        mParentView.removeAllViews();
        mGestureView = new PlayGestureView();
        mPlayPauseController = new PlayPauseView();
        mPlayerErrorView = new PlayErrorView();
        mMobileController = new MobileTipView();
        // Views are inited into the parent in this order, so the error view is added last; the
        // same order drives hideAll, reset and the fan-outs.
        mControllers = new ArrayList<>();
        mControllers.add(mGestureView);
        mControllers.add(mPlayPauseController);
        mControllers.add(mMobileController);
        mControllers.add(mPlayerErrorView);
        initAll();
    }

    @Override
    public void setPlayerState(int state) {
        // There is no default branch; states 4, 5, 7 and unknown values change nothing.
        switch (state) {
            case 0: // initialized
                showLoading();
                break;
            case 1: // prepared
                showPrepared();
                break;
            case 2: // started
                // Hides the tip directly rather than through hideAll, so the play/pause and error
                // views keep their current visibility.
                mMobileController.hide();
                if (null != onMobileListener) {
                    onMobileListener.isMobileShow(false);
                }
                showPlaying();
                mGestureView.show();
                break;
            case 3: // paused
                showPause();
                break;
            case 6: // completion
                showComplete();
                break;
            case 8: // error
                showError();
                break;
            case 9: // mobile network
                showMobile();
                break;
        }
    }

    /**
     * Only updates the button's state; whether the play/pause view is visible is left to
     * showController and hideController.
     */
    private void showPlaying() {
        // 2: playing
        mPlayPauseController.setPlayState(2);
    }


    private void showPause() {
        // 3: paused
        mPlayPauseController.setPlayState(3);
    }

    private void showPrepared() {
        // hideAll also hides the play/pause view, so after prepared the controls stay hidden until
        // showController is called.
        hideAll();
        mGestureView.show();
        showPlaying();
    }

    private void showMobile() {
        // The button is set to paused before the views are hidden, so it shows the paused state
        // when the controls reappear.
        mPlayPauseController.setPlayState(3);
        hideAll();
        mMobileController.show();
        if (null != onMobileListener) {
            onMobileListener.isMobileShow(true);
        }
    }

    private void showError() {
        hideAll();
        mPlayerErrorView.show();
    }

    /**
     * Completion, like loading below, leaves every view hidden.
     */
    private void showComplete() {
        hideAll();
    }

    private void showLoading() {
        hideAll();
    }
    private void hideAll() {
        for (AbstractPlayView controller : mControllers){
            controller.hide();
        }
    }

    private void initAll(){
        for(AbstractPlayView controller : mControllers){
            controller.init(mParentView);
        }
    }

    @Override
    public void hideController() {
        // Controller visibility means the play/pause view alone; the gesture, tip and error views
        // are untouched here.
        if(mPlayPauseController.isShowing()){
            mPlayPauseController.hide();
        }

    }

    @Override
    public boolean isShowingController() {
        return mPlayPauseController.isShowing();
    }

    @Override
    public void showController() {
        if(!mPlayPauseController.isShowing()){
            mPlayPauseController.show();
        }

    }

    @Override
    public void setMessageController(IMessageController mc) {
        for(AbstractPlayView playView : mControllers){
            playView.setMessageController(mc);
        }
    }

    @Override
    public void setData(PlayData playData) {
        for(AbstractPlayView playView : mControllers){
            playView.setData(playData);
        }
    }

    @Override
    public void setLayoutState(int layoutState) {
        for(AbstractPlayView playView : mControllers){
            playView.setLayoutState(layoutState);
        }
    }

    @Override
    public void reset() {
        // Must follow init: mControllers is null before it.
        for(AbstractPlayView playView : mControllers){
            playView.reset();
        }
    }

    @Override
    public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    @Override
    public void setRelateListener(IBusiness.RelateListener relateListener) {
    }
}
