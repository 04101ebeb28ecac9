package com.draralio.sdk.player.views;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draralio.sdk.player.R;

/**
 * 播放出错：点击后发出 66308（出错重试）。
 */
public class PlayErrorView extends AbstractPlayView {

    @Override
    protected View initViews(ViewGroup viewGroup) {
        TextView text = new TextView(mContext);
        text.setText(R.string.yl_mp_play_error);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.BLACK);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(66308);
            }
        });
        viewGroup.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setVisibility(View.GONE);
        return text;
    }

    @Override
    public void reset() {
        hide();
    }
}
