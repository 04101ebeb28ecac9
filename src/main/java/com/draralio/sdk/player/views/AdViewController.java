/*
 * View controller for ad playback. It builds a gesture layer with gestures and touch turned off
 * plus a loading view, inits both into the parent group, and maps integer player states onto their
 * visibility. Loading shows only the loading view; prepared and started show the gesture layer;
 * error, completion and the mobile-network state hide everything. Data, layout state and the
 * message controller go to both views, and the controller show/hide methods are empty.
 */
package com.draralio.sdk.player.views;

import android.view.ViewGroup;

import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.util.ArrayList;
import java.util.List;

public class AdViewController implements IViewController {

    private ViewGroup mParentView;
    private AbstractPlayView mLoadingView;
    private AbstractPlayView mGestureView;
    private List<AbstractPlayView> mControllers;
    /**
     * Told whether the mobile-network prompt is shown: true on state 9, false on state 2.
     */
    PlayerView.OnMobileListener onMobileListener;

    @Override
    public void init(ViewGroup viewGroup) {
        this.mParentView = viewGroup;
        // Clears the parent before the child views inflate into it, so a second init does not
        // stack duplicate layers.
        mParentView.removeAllViews();
        mGestureView = new PlayGestureView();
        ((PlayGestureView)mGestureView).setSupportGesture(PlayGestureView.SupportGesture.NONE);
        mLoadingView = new PlayLoadingView();
        ((PlayGestureView)mGestureView).setTouchEable(false);
        // The list order is the order used for init, hide, reset and every fan-out below.
        mControllers = new ArrayList<>();
        mControllers.add(mGestureView);
        mControllers.add(mLoadingView);
        // Every view is inited here, so init must precede setData, setMessageController and any
        // state change; mControllers is null until then.
        initAll();
    }

    @Override
    public void setPlayerState(int state) {
        // States 4 and 5 reach empty handlers, and 7 or unknown values fall to default, so these
        // leave the views as they are.
        switch (state) {
            case 0: // initialized
                showLoading();
                break;
            case 1: // prepared
                showPrepared();
                break;
            case 2: // started
                // Started clears the mobile-prompt flag, but unlike showMobile nothing here hides
                // a view.
                if (null != onMobileListener) {
                    onMobileListener.isMobileShow(false);
                }
                showPlaying();
                mGestureView.show();
                break;
            case 3: // paused
                showPause();
                break;
            case 4: // buffering
                showBuffering();
                break;
            case 5: // buffering end
                hideBuffering();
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
            default:
                break;
        }
    }

    private void showPlaying() {

    }

    private void showBuffering() {
    }

    private void hideBuffering() {
    }

    private void showPause() {

    }

    /**
     * showPlaying is empty, so prepared leaves only the gesture layer visible.
     */
    private void showPrepared() {
        hideAll();
        mGestureView.show();
        showPlaying();
    }

    /**
     * There is no tip view here, so the listener is the only signal of the mobile-network state.
     */
    private void showMobile() {
        hideAll();
        if (null != onMobileListener) {
            onMobileListener.isMobileShow(true);
        }
    }

    private void showError() {
        hideAll();
    }

    private void showComplete() {
        hideAll();
    }

    private void showLoading() {
        hideAll();
        mLoadingView.show();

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
    }

    @Override
    public boolean isShowingController() {
        return false;
    }

    @Override
    public void showController() {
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
        // Guards against reset before init, while the list is still null.
        if(null == mControllers){
            return ;
        }
        for(AbstractPlayView playView : mControllers){
            playView.reset();
        }
    }

    @Override
    public void setOnMobileListener(PlayerView.OnMobileListener onMobileListener) {
        this.onMobileListener = onMobileListener;
    }

    @Override
    public void setRelateListener(IBusiness.RelateListener relateListener) { }
}
