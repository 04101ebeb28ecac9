/*
 * Builds one instance of each player overlay into a shared parent and keeps them in a list, so
 * reset, data, layout state and message controller calls reach all of them. setPlayerState maps
 * numeric player states onto which overlays show, mostly by hiding everything and then showing one
 * view. The play/pause view's showing state stands for the controls' visibility. init must run
 * before the other calls, since it creates the list and views, and setShowTitle must come before
 * init to take effect.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class SmallViewController implements IViewController {

    /**
     * List order is the order in which init and every broadcast visit the views.
     */
    private List<AbstractPlayView> mControllers;
    private ViewGroup mParentView;

    private AbstractPlayView mGestureView;
    private PlayPauseView mPlayPauseController;
    private AbstractPlayView mLoadingView;
    private AbstractPlayView mPlayerErrorView;
    private AbstractPlayView mMobileController;
    private PlayDoneView mPlayDoneView;
    private PermanentView mPermanentView;
    private AbstractPlayView mBufferingView;

    /**
     * Told true when the mobile tip appears and false when playing starts.
     */
    PlayerView.OnMobileListener onMobileListener;
    private boolean showTitleAlways;

    @Override
    public void hideController() {
        if (mPlayPauseController.isShowing()) {
            mPlayPauseController.hide();
        }
    }

    @Override
    public void init(ViewGroup parent) {
        mParentView = parent;
        // Clears whatever the parent held before the new views are added.
        mParentView.removeAllViews();
        mGestureView = new PlayGestureView();
        mPlayPauseController = new PlayPauseView();
        // Passed before initAll, because PlayPauseView reads it while building its views.
        mPlayPauseController.showTitleAlways(showTitleAlways);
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

        initAll();
    }

    @Override
    public boolean isShowingController() {
        // The controls count as showing exactly when the play/pause view does.
        return mPlayPauseController.isShowing();
    }

    @Override
    public void reset() {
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
    public void setMessageController(IMessageController controller) {
        for (AbstractPlayView mController : mControllers) {
            mController.setMessageController(controller);
        }
    }

    @Override
    public void setOnMobileListener(PlayerView.OnMobileListener l) {
        this.onMobileListener = l;
    }

    @Override
    public void setPlayerState(int state) {
        // Only the listed codes act, and any other state is ignored. Playing hides the mobile tip
        // and done views and shows the gesture view, but leaves loading, error and buffering as
        // they were; paused only swaps the button icon.
        switch (state) {
            case 8: // error
                showError();
                break;
            case 0: // loading
                showLoading();
                break;
            case 1: // prepared
                showPrepared();
                break;
            case 2: // playing
                mMobileController.hide();
                if (onMobileListener != null) {
                    onMobileListener.isMobileShow(false);
                }
                mPlayDoneView.hide();
                showPlaying();
                mGestureView.show();
                break;
            case 3: // paused
                showPause();
                break;
            case 4: // buffering
                showBuffering();
                break;
            case 5: // buffered
                hideBuffering();
                break;
            case 6: // completed
                showComplete();
                break;
            case 9: // mobile network
                showMobile();
                break;
        }
    }

    @Override
    public void showController() {
        // Checked first so show is not repeated on a view that is already visible.
        if (!mPlayPauseController.isShowing()) {
            mPlayPauseController.show();
        }
    }


    private void showBuffering() {
        mBufferingView.show();
    }

    private void hideBuffering() {
        mBufferingView.hide();
    }

    private void showComplete() {
        // Complete, error and loading each hide every overlay, gestures included, and then show a
        // single view.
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
        // The button switches to the play icon before hiding everything, so it is already right
        // when the tip goes away.
        mPlayPauseController.setPlayState(3);
        hideAll();
        mMobileController.show();
        if (onMobileListener != null) {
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
        // After everything is hidden, the gesture view comes back so drags work, and the button
        // shows the pause icon.
        hideAll();
        mGestureView.show();
        showPlaying();
    }

    private void hideAll() {
        for (AbstractPlayView controller : mControllers) {
            controller.hide();
        }
    }


    private void initAll() {
        for (AbstractPlayView controller : mControllers) {
            controller.init(mParentView);
        }
        // Runs after the init loop so the permanent view's parts exist.
        mPermanentView.setSmallBackVisibility(false);
    }

    public void setShowTitle(boolean flag) {
        // Only read by init, which passes it to the play/pause view.
        showTitleAlways = flag;
    }

    @Override
    public void setRelateListener(IBusiness.RelateListener relateListener) {

    }
}
