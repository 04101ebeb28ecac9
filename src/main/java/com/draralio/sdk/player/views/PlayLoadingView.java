package com.draralio.sdk.player.views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 准备播放时的加载圈。
 */
public class PlayLoadingView extends AbstractPlayView {

    @Override
    protected View initViews(ViewGroup viewGroup) {
        ProgressBar progress = new ProgressBar(mContext);
        viewGroup.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progress.setVisibility(View.GONE);
        return progress;
    }

    @Override
    public void reset() {
        hide();
    }
}
