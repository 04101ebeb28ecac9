/*
 * Renders a related-content ad row inside a RecyclerView: onCreateViewHolder inflates the row and
 * wraps its views in InnerViewHolder, and onBindViewHolder fills them from the first material of
 * an AdEntity. Binding stores the entity on the holder, loads a rounded cover whose size is set
 * once the image is ready, reports the show and calls onExpose. It then asks the entity's ad view
 * to take over the interaction, and sets its own VideoOnClickListener only when that view is
 * absent or declines. The listener reads holder.adEntity at click time, so a click opens whichever
 * ad was bound last.
 */
package com.draralio.sdk.ui.ad.core.relate;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.AdSizeUtils;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

public class RelateAdViewHolder extends ItemViewHolder<AdEntity, RelateAdViewHolder.InnerViewHolder> {

    @Override
    public void onBindViewHolder(InnerViewHolder holder, final int position, final AdEntity adEntity) {
        boolean registerForThisAd = false;
        // The cast assumes rootView is laid out directly by the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
        if (adEntity == null || adEntity.getMaterials() == null || adEntity.getMaterials().size() == 0) {
            // An entity with no material collapses the row to zero height instead of skipping the
            // bind, so a recycled row takes no space.
            layoutParams.height = 0;
            holder.rootView.setLayoutParams(layoutParams);
            return;
        }
        // A recycled holder may still carry height 0 from an earlier empty bind, so the height is
        // reset here.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.rootView.setLayoutParams(layoutParams);

        int width = FSScreen.getScreenWidth(holder.rootView.getContext()) - holder.rootView.getPaddingLeft() - holder.rootView.getPaddingRight();
        int height = width / 2 * 9 / 16;

        holder.adEntity = adEntity;
        // Final alias of the holder for use inside the image callback.
        final RelateAdViewHolder.InnerViewHolder holder2 = holder;
        // Only the first material is shown; the guard above ensures it exists.
        final AdEntity.Material item = adEntity.getMaterials().get(0);
        // The title is the localized yl_ad_s prefix followed by the subtitle; the description is
        // hidden when the subtitle is empty and shows the material title otherwise.
        holder.mTvAdTitle.setText(holder.itemView.getContext().getString(R.string.yl_ad_s) + item.getSubTitle());
        if (TextUtils.isEmpty(item.getSubTitle())) {
            holder.mTvAdDesc.setVisibility(View.GONE);
        } else {
            holder.mTvAdDesc.setVisibility(View.VISIBLE);
            holder.mTvAdDesc.setText(item.getTitle());
        }
        // The cover is sized in the callback, after the source dimensions are known.
        ImageLoader.loadRound(holder.mImAdCover, item.getImg(), 20, new ImageLoader.Callback() {
            @Override
            public void ready(Drawable drawable, int sourceWidth, int sourceHeight) {
                int screenWidth = FSScreen.getScreenWidth(holder2.rootView.getContext());
                float scale = AdSizeUtils.getImageScale(sourceWidth, sourceHeight);
                ViewGroup.LayoutParams params = holder2.mImAdCover.getLayoutParams();
                params.width = screenWidth / 2;
                // For example, a 1080-pixel screen gives a width of 540, and a scale of 1.5 then
                // gives a height of 360.
                params.height = (int) ((float) params.width / scale);
                holder2.mImAdCover.setLayoutParams(params);

                holder2.mImAdCover.setImageDrawable(drawable);
            }
        });

        // Both run on every bind, so a row that is scrolled away and bound again is reported
        // again.
        AdReport.getInstance().reportShowOld(adEntity, holder.itemView);
        adEntity.onExpose(holder.itemView);

        // Use our own click handling unless the ad view takes over the interaction
        if (adEntity.getAdView() == null || !adEntity.getAdView().registerInteraction(false, adEntity, (ViewGroup) holder.itemView, holder.mImAdCover)) {
            if (!registerForThisAd) {
                // Both the whole row and the cover open the ad.
                holder.itemView.setOnClickListener(new VideoOnClickListener(holder));
                holder.mImAdCover.setOnClickListener(new VideoOnClickListener(holder));
            }
        }

    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.yl_item_media_detail, parent, false);

        InnerViewHolder holder = new RelateAdViewHolder.InnerViewHolder(view);

        return holder;
    }

    /**
     * Holds the views looked up once per row, plus the entity of the latest bind, which the click
     * listener reads.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView mTvAdTitle;
        public TextView mTvAdDesc;
        public ImageView mImAdCover;

        public AdEntity adEntity;

        public InnerViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.layout_video_cell);
            mTvAdTitle = (TextView) itemView.findViewById(R.id.tv_cp_name);
            mTvAdDesc = (TextView) itemView.findViewById(R.id.tv_media_title);
            mImAdCover = (ImageView) itemView.findViewById(R.id.iv_media_cover);
        }
    }

    /**
     * Keeps the holder rather than the entity, so the jump uses the entity from the latest bind.
     */
    class VideoOnClickListener implements View.OnClickListener {

        InnerViewHolder holder;

        VideoOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }

        private void jumpAd(View view) {
            AdEntity adEntity = holder.adEntity;
            // Passes both the clicked view and the row's item view to the jump.
            Adjump.jumpOld(view.getContext(), view, adEntity, holder.itemView);
        }

        @Override
        public void onClick(View view) {
            jumpAd(view);
        }
    }
}
