/*
 * End-of-playback overlay with a replay-area click and an optional share button, each sending its
 * own message code. The share flag can be set before the views exist and is applied when they are
 * built.
 */
package com.draralio.sdk.player.views;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;

public class PlayDoneShareView extends AbstractPlayView implements View.OnClickListener, PlayDoneRelateAdapter.OnItemClickListener {
    public final static String TAG = PlayDoneShareView.class.getSimpleName();
    /**
     * Defaults to shown until a controller sets it.
     */
    private boolean isShare = true;
    private View share;
    @Override
    protected View initViews(ViewGroup parentView) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View view = layoutInflater.inflate(R.layout.yl_mp_layout_play_done_share_view, parentView);
        view.findViewById(R.id.play_done_re_layout).setOnClickListener(this);
        share = view.findViewById(R.id.play_done_share);
        share.setOnClickListener(this);
        // Applies any flag set before inflation, since setShareVisibility skips the view while
        // share is null.
        setShareVisibility(isShare);
        return view.findViewById(R.id.play_done_ctrl_layout);
    }

    @Override
    public void onClick(View v) {
        // A tap on the replay area sends 66315, and the share button sends 66318.
        if (v.getId() == R.id.play_done_re_layout) {
            sendMessage(66315);
        } else if (v.getId() == R.id.play_done_share){
            sendMessage(66318);
        }
    }

    @Override
    public void onItemClick(PlayData media) {
        sendMessage(66317, media);
    }

    @Override
    public void reset() {

    }

    @Override
    public void setData(PlayData data) {
        if (data == null) return;
        // Only data whose video id is null or empty reaches the base class. Data with an id, or
        // null data, is dropped.
        if (!TextUtils.isEmpty(data.getVideoId())) return;

        super.setData(data);
    }

    public void setShareVisibility(boolean isShare) {
        this.isShare = isShare;
        if (share == null) return;
        if (isShare) {
            share.setVisibility(View.VISIBLE);
        } else {
            share.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
