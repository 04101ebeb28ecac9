/*
 * Prompt shown when playback would use the mobile network. It inflates the tip layout into the
 * parent and sends a message action when the continue button is tapped. On setData it fills the
 * tip text with the selected play's file size when that size is known.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;

public class MobileTipView extends AbstractPlayView implements View.OnClickListener {

    private TextView mTip;
    @Override
    protected View initViews(ViewGroup viewGroup) {
        // With a parent passed, inflate attaches the layout and returns the parent itself, so the
        // lookups search the whole parent, and the content view returned is the layout's own
        // container.
        View root = LayoutInflater.from(mContext).inflate(R.layout.yl_mp_llayout_control_view_mobile,viewGroup);
        mTip = (TextView) root.findViewById(R.id.tip);
        TextView tv = (TextView) root.findViewById(R.id.continue_play);
        tv.setOnClickListener(this);
        return root.findViewById(R.id.player_mobile_ctrl_layout);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continue_play) {
            // continue playing over the mobile network
            sendMessage(66316);
        }
    }

    @Override
    public void setData(PlayData data) {
        super.setData(data);
        // init must come first, because mContext and mTip are set in initViews; with null data or
        // no selected play the tip text is left unchanged.
        if(null != data && data.getSelectedPlay() != null){
            long size = data.getSelectedPlay().getSize();
            // A positive size is formatted into the message string; zero or a negative size falls
            // back to the tip without a size.
            if(size > 0){
                String string = mContext.getResources().getString(R.string.yl_mp_use_mobile_play);
                mTip.setText(String.format(string, FSString.getFileSize(size)));
            }else{
                mTip.setText(R.string.yl_mp_use_mobile_play_tip);
            }
        }

    }
}
