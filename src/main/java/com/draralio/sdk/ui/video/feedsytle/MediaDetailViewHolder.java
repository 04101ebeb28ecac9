/*
 * Binds media items into a feed-style detail list in which the item at position 0 uses a separate
 * header layout. Every other position uses the body layout. Each holder contains both layouts, and
 * binding shows one and hides the other. Cover and player areas are sized once at creation to a
 * 16:9 box as wide as the parent's content area.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

public class MediaDetailViewHolder extends ItemViewHolder<MediaInfo, InnerFeedViewHolder> {

    private void showBody(InnerFeedViewHolder holder, MediaInfo data) {
        holder.mLayoutRootH.setVisibility(View.GONE);
        holder.mLayoutRoot.setVisibility(View.VISIBLE);

        holder.mMediaTitleTv.setText(data.getTitle());
        ImageLoader.loadWithDefault(holder.mMediaCoverIv, data.getImage(), R.drawable.yl_ui_bg_video_place_holder);

        // Clearing and hiding the player slot on every bind keeps a recycled holder from showing a
        // player left over from another item.
        holder.mPlayerLayout.removeAllViews();
        holder.mPlayerLayout.setVisibility(View.GONE);
        holder.mCpLayout.setVisibility(View.VISIBLE);
        // The provider is shown only when it has a non-empty id and a non-empty name; otherwise
        // only the name view is hidden.
        if (data.getProvider() != null && !TextUtils.isEmpty(data.getProvider().getId()) && !TextUtils.isEmpty(data.getProvider().getName())) {
            holder.mCpNameTv.setVisibility(View.VISIBLE);
            holder.mCpNameTv.setText(data.getProvider().getName());
            // The provider avatar is loaded only in the body layout; the header shows the name
            // alone.
            ImageLoader.loadCpRound(holder.mCpHeaderIv, data.getProvider().getAvatar());
        } else {
            holder.mCpNameTv.setVisibility(View.GONE);
        }
    }

    private void showHeader(InnerFeedViewHolder holder, MediaInfo data) {
        holder.mLayoutRootH.setVisibility(View.VISIBLE);
        holder.mLayoutRoot.setVisibility(View.GONE);

        holder.mMediaTitleTvH.setText(data.getTitle());
        ImageLoader.loadWithDefault(holder.mMediaCoverH, data.getImage(), R.drawable.yl_ui_bg_video_place_holder);

        holder.mPlayerLayoutH.removeAllViews();
        holder.mPlayerLayoutH.setVisibility(View.GONE);
        if (data.getProvider() != null && !TextUtils.isEmpty(data.getProvider().getId()) && !TextUtils.isEmpty(data.getProvider().getName())) {
            holder.mCpNameH.setVisibility(View.VISIBLE);
            holder.mCpNameH.setText(data.getProvider().getName());
        } else {
            holder.mCpNameH.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(InnerFeedViewHolder holder, int position, MediaInfo data) {
        // A null item leaves the holder exactly as it was, including any earlier item's views and
        // mMediaInfo.
        if (data == null) return;
        holder.mMediaInfo = data;
        // The choice is made by adapter position, so whichever item lands at position 0 is drawn
        // as the header.
        if (position == 0) {
            showHeader(holder, data);
        } else {
            showBody(holder, data);
        }
    }

    @Override
    public InnerFeedViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.yl_item_media_detail2, parent, false);
        InnerFeedViewHolder holder = new InnerFeedViewHolder(view);
        // The width is measured from the screen width, not the parent's measured width, minus
        // horizontal padding. For example, 1080 minus 24 on each side gives 1032.
        int width = FSScreen.getScreenWidth(parent.getContext()) - parent.getPaddingLeft() - parent.getPaddingRight();
        // The multiplication comes first, so integer division truncates only once: 1032 * 9 / 16 =
        // 580.
        int height = width * 9 / 16;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mMediaCoverH.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.mPlayerLayoutH.getLayoutParams().height = height;

        ViewGroup.LayoutParams cpParams = holder.mCpLayout.getLayoutParams();
        cpParams.width = width;
        cpParams.height = height;
        holder.mCpLayout.setLayoutParams(cpParams);
        // The body cover is not resized here, so its size comes from the layout file.
        holder.mPlayerLayout.getLayoutParams().height = height;
        return holder;
    }
}
