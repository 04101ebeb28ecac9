/*
 * Binds a MediaInfo to a grid cell that shows a cover image and a like count, sized from the
 * screen width. onCreateViewHolder inflates the cell, wraps it in an InnerViewHolder and registers
 * that holder's cache listener with MemoryCache, so later like changes reported through the cache
 * update the cell in place. onBindViewHolder stores the bound item on the holder, and the listener
 * compares incoming changes against it by video id. The isUgc flag, true by default, chooses
 * between a stretched rounded cover and a fitted cover over a blurred copy.
 */
package com.draralio.sdk.ui.cp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.uibase.util.UiUtil;

public class CpVideoViewHolder extends ItemViewHolder<MediaInfo, CpVideoViewHolder.InnerViewHolder> {

    /**
     * Read on every bind, so a change applies only to cells bound afterwards.
     */
    private boolean isUgc = true;

    public void setUgc(boolean ugc) {
        isUgc = ugc;
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder{

        public InnerViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            likeCount = itemView.findViewById(R.id.tv_like_count);
            coverBlur = itemView.findViewById(R.id.iv_cover_blur);
        }
        public ImageView cover;

        public ImageView coverBlur;

        public TextView likeCount;

        public MediaInfo mediaInfo;

        /**
         * MemoryCache calls this with each changed media, and it compares against the item stored
         * by onBindViewHolder.
         */
        private CacheListener cacheListener = new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo media) {
                // 同一个，才对其同步，否则会显示错乱
                if (media.getVideo_id().equals(mediaInfo.getVideo_id())){
                    // Copies the like count and like state into the bound item, then refreshes
                    // only the count text.
                    mediaInfo.setLike_num(media.getLike_num());
                    mediaInfo.setIsLike(media.getIsLike());
                    likeCount.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));
                }
            }
        };


    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, MediaInfo mediaInfo) {
        // A null item leaves the holder showing whatever it was last bound to.
        if (mediaInfo == null){
            return;
        }
        holder.mediaInfo = mediaInfo;
        ViewGroup.LayoutParams lp = holder.cover.getLayoutParams();
        // Width is half the screen and height 1.46 times that width; a 1080 px screen gives 540 by
        // 788, since 540 × 1.46 = 788.4 is truncated by the int cast.
        lp.width = FSScreen.getScreenWidth(holder.cover.getContext()) / 2;
        lp.height = (int) (lp.width * 1.46);
        holder.cover.setLayoutParams(lp);
        // The blur layer gets the same params object, so both layers keep the same size.
        holder.coverBlur.setLayoutParams(lp);

        ImageLoader.load(holder.cover, mediaInfo.getImage());
        holder.likeCount.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));

        // ugc 和 pgc 不同的样式，pgc 是模糊加滤镜，填充
        if (!isUgc){
            // In pgc mode, a blurred and rounded copy of the image fills the background layer,
            // while the sharp cover is fitted inside it without stretching.
            ImageLoader.load(holder.cover, mediaInfo.getImage());
            ImageLoader.loadBlurRound(holder.coverBlur,mediaInfo.getImage(),10,1, UiUtil.dip2px(holder.cover.getContext(),2));
            holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else {// ugc 是拉伸铺满的圆角封面
            holder.cover.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadRound(holder.cover, mediaInfo.getImage(), UiUtil.dip2px(holder.cover.getContext(),5), R.drawable.yl_ui_bg_video_place_holder);
        }

    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.yl_cpdetail_holder, null);
        InnerViewHolder holder = new InnerViewHolder(v);
        // Registration happens once per created holder, not per bind, and the listener follows the
        // holder as it is recycled to other items.
        MemoryCache.getInstance().addListener(holder.cacheListener);
        return holder;
    }

}
