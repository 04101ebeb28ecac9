/*
 * Binds one MediaInfo into a related-video row. onCreateViewHolder inflates the row, looks up its
 * views once through InnerViewHolder and sizes the cover image from the screen width.
 * onBindViewHolder then fills in the title, rounded cover, provider name and formatted duration
 * each time the row is bound.
 */
package com.draralio.sdk.ui.video.normal;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

public class MediaDetailViewHolder extends ItemViewHolder<MediaInfo, MediaDetailViewHolder.InnerViewHolder> {

    /**
     * Caches the row's child views so a bind does not need findViewById; mMediaInfo keeps the item
     * last bound to this row.
     */
    public static class InnerViewHolder extends RecyclerView.ViewHolder {


        TextView mMediaTitleTv;

        ImageView mMediaCoverIv;

        TextView mCpNameTv;
        TextView videoTime;

        MediaInfo mMediaInfo;

        public InnerViewHolder(View itemView) {
            super(itemView);
            mMediaTitleTv = itemView.findViewById(R.id.title_tv1);
            mMediaCoverIv = itemView.findViewById(R.id.image_iv1);
            mCpNameTv = itemView.findViewById(R.id.author_tv1);
            videoTime = itemView.findViewById(R.id.video_time);
        }
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, MediaInfo mMediaInfo) {
        // A null item returns early, so the row keeps whatever it was last bound with.
        if (mMediaInfo == null) {
            return;
        }
        holder.mMediaInfo = mMediaInfo;

        holder.mMediaTitleTv.setText(mMediaInfo.getTitle());
        // The corner radius of 5 dp is converted to pixels for this device's density.
        ImageLoader.loadRound(holder.mMediaCoverIv, mMediaInfo.getImage(), UiUtil.dip2px(holder.mMediaCoverIv.getContext(), 5), R.drawable.yl_ui_bg_video_place_holder);
        // The provider name shows only when a provider exists with both a non-empty id and a
        // non-empty name; rows are recycled, so both branches set visibility explicitly.
        if (mMediaInfo.getProvider() == null || TextUtils.isEmpty(mMediaInfo.getProvider().getId())
                || TextUtils.isEmpty(mMediaInfo.getProvider().getName())) {
            holder.mCpNameTv.setVisibility(View.GONE);
        } else {
            holder.mCpNameTv.setVisibility(View.VISIBLE);
            holder.mCpNameTv.setText(mMediaInfo.getProvider().getName());
        }
        holder.videoTime.setText(FSString.formatDuration(mMediaInfo.getDuration()));
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        View itemView = inflater.inflate(R.layout.yl_item_media_detail, container, false);


        InnerViewHolder innerViewHolder = new InnerViewHolder(itemView);

        // Cover width is 35% of the screen width minus the container's side padding, and height
        // keeps 16:9. A 1080 px screen with 30 px padding on each side gives (1080-60)*0.35 = 357
        // wide and 357*9/16 = 200 high after integer division.
        int itemWidth = (int) ((FSScreen.getScreenWidth(container.getContext()) - container.getPaddingLeft() - container.getPaddingRight()) * 0.35);
        int height = itemWidth * 9 / 16;
        ViewGroup.LayoutParams layoutParams = innerViewHolder.mMediaCoverIv.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = height;
        // This runs once at creation, so a recycled row keeps the cover size it was given here.
        innerViewHolder.mMediaCoverIv.setLayoutParams(layoutParams);

        return innerViewHolder;
    }
}
