/*
 * Renders an ad row with a title, an optional description and a 16:9 cover. The cover size and the
 * click listener are set once in onCreateViewHolder. Each bind only fills the text and image from
 * the entity's first material and reports the show, and the listener reads the holder's entity
 * when it is clicked.
 */
package com.draralio.sdk.ui.ad.core.relate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

public class RelateAdViewHolder2 extends ItemViewHolder<AdEntity, RelateAdViewHolder2.InnerViewHolder> {

    @Override
    public void onBindViewHolder(InnerViewHolder holder, final int position, AdEntity adEntity) {

        // A null entity or one without materials is skipped, since the first material is read
        // below.
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty()) {
            return;
        }
        holder.adEntity = adEntity;
        AdEntity.Material item = adEntity.getMaterials().get(0);
        // The title is the localized yl_ad_s prefix followed by the material title; the subtitle
        // becomes the description only when it is non-empty.
        holder.mTvAdTitle.setText(holder.itemView.getContext().getString(R.string.yl_ad_s) + item.getTitle());
        if (TextUtils.isEmpty(item.getSubTitle())) {
            holder.mTvAdDesc.setVisibility(View.GONE);
        } else {
            holder.mTvAdDesc.setVisibility(View.VISIBLE);
            holder.mTvAdDesc.setText(item.getSubTitle());
        }
        // The yl_ui_bg_video_place_holder drawable is passed as the loader's default image for the
        // cover.
        ImageLoader.loadWithDefault(holder.mImAdIcom, item.getImg(), R.drawable.yl_ui_bg_video_place_holder);
        // Reported on every bind, including rebinds of the same entity.
        AdReport.getInstance().reportShowOld(adEntity, holder.itemView);
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.yl_item_media_detail_ad, parent, false);
        InnerViewHolder holder = new RelateAdViewHolder2.InnerViewHolder(view);
        holder.itemView.setVisibility(View.VISIBLE);
        // For example, a 1080-pixel screen with 24 pixels of padding on each side gives 1032, and
        // 1032 * 9 / 16 = 580 after integer division; multiplying before dividing keeps the
        // fraction longer.
        int width = FSScreen.getScreenWidth(parent.getContext()) - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = width * 9 / 16;
        // The cast assumes the cover sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mImAdIcom.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        holder.mImAdIcom.setLayoutParams(layoutParams);
        // Set once per holder; each recycled holder reuses it with whatever entity was bound last.
        holder.itemView.setOnClickListener(new VideoOnClickListener(holder));
        return holder;
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvAdTitle;
        public TextView mTvAdDesc;
        public ImageView mImAdIcom;

        public AdEntity adEntity;

        public InnerViewHolder(View itemView) {
            super(itemView);
            mTvAdTitle = (TextView) itemView.findViewById(R.id.tv_cp_name);
            mTvAdDesc = (TextView) itemView.findViewById(R.id.tv_media_title);
            mImAdIcom = (ImageView) itemView.findViewById(R.id.iv_media_cover);
        }
    }

    /**
     * Reads holder.adEntity only when clicked, so the click is not tied to the entity that was
     * bound first.
     */
    class VideoOnClickListener implements View.OnClickListener {

        InnerViewHolder holder;

        VideoOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }

        private void jumpAd(View view) {
            AdEntity adEntity = holder.adEntity;
            Adjump.jumpOld(view.getContext(), view, adEntity, holder.itemView);
        }

        @Override
        public void onClick(View view) {
            jumpAd(view);
        }
    }
}
