/*
 * Base for the overlay pieces of the player UI. init() takes the context from the parent group and
 * stores the view that initViews() returns; show, hide and isShowing toggle that view's
 * visibility. A view controller pushes in data, layout state and the message controller.
 * sendMessage forwards action codes to the message controller when one is set.
 */
package com.draralio.sdk.player.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.message.IMessageController;

import java.io.Serializable;

public abstract class AbstractPlayView {

    protected Context mContext;
    protected PlayData mPlayData;
    private IMessageController mMessageController;
    protected View mContentView;
    /**
     * Stored for subclasses; this class never reads it.
     */
    protected int mLayoutState;

    /**
     * The returned view is what show and hide toggle; if it is null, both do nothing and isShowing
     * returns false.
     */
    protected abstract View initViews(ViewGroup viewGroup);
    public abstract void reset();
    public void show(){
        if(null != mContentView){
            mContentView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    public void hide(){
        if(null != mContentView){
            mContentView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing(){
        return mContentView != null && mContentView.getVisibility() == View.VISIBLE;
    }

    /**
     * Must run before anything else, because mContext and mContentView are only set here.
     */
    public void init(ViewGroup viewGroup){
        mContext = viewGroup.getContext();
        mContentView = initViews(viewGroup);
    }


    public void setData(PlayData data){
        mPlayData = data;
    }


    public void setMessageController(IMessageController mc){
        mMessageController = mc;
    }

    public void setLayoutState(int layoutState) {
        mLayoutState = layoutState;
    }

    /**
     *
     * @param action MsgWhat
     */
    public void sendMessage(int action){
        // Messages sent before a controller is set are silently dropped.
        if(null != mMessageController){
            mMessageController.sendMessage(action);
        }
    }

    /**
     *
     * @param action MsgWhat
     * @param serializable
     */
    public void sendMessage(int action, Serializable serializable){
        if(null != mMessageController){
            mMessageController.sendMessage(action, serializable);
        }
    }

}
