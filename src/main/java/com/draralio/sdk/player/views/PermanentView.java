/*
 * Builds a back button that stays on screen. Its hide and reset do nothing, so controllers that
 * hide every view leave it visible. Its visibility follows the layout state, or a caller-set flag
 * outside layout state 100. A tap sends message 66307.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draralio.sdk.player.R;

/**
 * 常驻布局 返回按钮
 */

public class PermanentView extends AbstractPlayView implements View.OnClickListener{

    private ImageView mTopBack;

    /**
     * Remembered so setLayoutState can reapply it after switching out of state 100.
     */
    private boolean mSmallVisiable = true;

    @Override
    protected View initViews(ViewGroup parentView) {
        LayoutInflater layoutInflater = LayoutInflater.from(parentView.getContext());
        View view = layoutInflater.inflate(R.layout.yl_mp_layout_control_view_per, parentView);
        mTopBack = view.findViewById(R.id.per_player_goback);
        mTopBack.setOnClickListener(this);
        // inflate with a root attaches the layout to parentView and returns parentView, so the
        // control layout is looked up there.
        return parentView.findViewById(R.id.player_per_ctrl_layout);
    }

    @Override
    public void hide() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.per_player_goback) {
            sendMessage(66307);
        }
    }

    @Override
    public void setLayoutState(int layoutState) {
        super.setLayoutState(layoutState);
        // 100: 全屏状态下始终显示返回按钮
        if (mLayoutState == 100){
            mTopBack.setVisibility(View.VISIBLE);
        } else {
            mTopBack.setVisibility(mSmallVisiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies at once whatever the layout state; the next setLayoutState call reconciles it.
     */
    public void setSmallBackVisibility(boolean visible){
        mSmallVisiable = visible;
        if (mTopBack != null){
            mTopBack.setVisibility(mSmallVisiable ? View.VISIBLE : View.GONE);
        }
    }
}
