/*
 * RecyclerView adapter that shows PlayData items as a title plus a still image loaded with Glide.
 * It sizes each item from the width of the layout manager it is given. Taps are passed to an
 * optional listener with the tapped item.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;

import java.util.List;

public class PlayDoneRelateAdapter extends RecyclerView.Adapter<PlayDoneRelateAdapter.MediaViewHolder> {

    /**
     * Shared with the RecyclerView so items can be sized from its current width. If that width is
     * still 0 before layout, every item is sized 0.
     */
    private final LinearLayoutManager mLinearLayoutManager;
    private PlayDoneRelateAdapter.OnItemClickListener mOnItemClickListener;

    private List<PlayData> mList;

    public PlayDoneRelateAdapter(LinearLayoutManager mLinearLayoutManager, List<PlayData> mList) {
        this.mList = mList;
        this.mLinearLayoutManager = mLinearLayoutManager;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(PlayDoneRelateAdapter.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        final PlayData data = mList.get(position);
        holder.title.setText(data.getTitle());

        // 每屏显示三个条目，封面按 16:9 计算高度
        int width = mLinearLayoutManager.getWidth() / 3;
        // Example: a width of 1080 gives a width of 360, and 360 * 9 / 16 = 202.5, which truncates
        // to 202.
        int height = (int) (1.0f * width * 9 / 16f);

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        holder.still.setLayoutParams(params);

        // The item height is the image height plus FSScreen.dip2px of 30, so the title fits under
        // the cover.
        ViewGroup.LayoutParams params1 = new RecyclerView.LayoutParams(width, height + FSScreen.dip2px(holder.title.getContext(), 30));
        holder.itemView.setLayoutParams(params1);

        Glide.with(holder.itemView.getContext()).load(data.getStill()).into(holder.still);
    }

    @NonNull
    @Override
    public PlayDoneRelateAdapter.MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.yl_mp_item_relate, parent, false);
        final PlayDoneRelateAdapter.MediaViewHolder viewHolder = new PlayDoneRelateAdapter.MediaViewHolder(view);
        // The listener is attached once per created view. It reads the holder's position at click
        // time, so a recycled holder reports its current item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    PlayData data = mList.get(position);
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });
        return viewHolder;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView still;
        TextView title;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            still = itemView.findViewById(R.id.yl_player_relate_still);
            title = itemView.findViewById(R.id.yl_player_relate_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PlayData media);
    }
}
