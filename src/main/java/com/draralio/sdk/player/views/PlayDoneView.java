/*
 * End-of-playback overlay with a replay-area click and a horizontal list of related items. The
 * list is rebuilt on every show from the RelateListener, and is hidden when the listener is absent
 * or its list is null or empty. Tapping a related item sends 66317 with that item.
 */
package com.draralio.sdk.player.views;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;

public class PlayDoneView extends AbstractPlayView implements View.OnClickListener, PlayDoneRelateAdapter.OnItemClickListener {

    public final static String TAG = PlayDoneView.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set by the controller. It is read on each show, so it can change between plays.
     */
    private IBusiness.RelateListener mRelateListener;
    @Override
    protected View initViews(ViewGroup parentView) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View view = layoutInflater.inflate(R.layout.yl_mp_layout_play_done_view, parentView);
        view.findViewById(R.id.play_done_re_layout).setOnClickListener(this);
        // Setting a listener makes the container clickable, so taps on it are consumed here and
        // only logged.
        view.findViewById(R.id.play_done_ctrl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("PlayDoneView", "点击了 PlayView Container");
            }
        });
        mRecyclerView = view.findViewById(R.id.play_done_relate);

        // The same manager is later handed to the adapter, which sizes items at one third of its
        // width.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        return view.findViewById(R.id.play_done_ctrl_layout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_done_re_layout) {
            sendMessage(66315);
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
        // Same filter as the share variant: null data, or data with a non-empty video id, never
        // reaches the base class.
        if (!TextUtils.isEmpty(data.getVideoId())) return;

        super.setData(data);
    }

    public void setRelateListener(IBusiness.RelateListener relateListener){
        this.mRelateListener = relateListener;
    }

    @Override
    public void show() {
        super.show();
        // getRelate is called up to three times here, so it should return the same list on each
        // call.
        if(mRelateListener != null
                && mRelateListener.getRelate() != null
                && !mRelateListener.getRelate().isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter per show picks up the current list. This view is registered as its
            // item listener.
            PlayDoneRelateAdapter adapter = new PlayDoneRelateAdapter(linearLayoutManager, mRelateListener.getRelate());
            adapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(adapter);
        }else{
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
