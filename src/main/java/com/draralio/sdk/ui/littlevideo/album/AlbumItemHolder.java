/*
 * Binds one album episode into a list row: a rounded thumbnail, the album order text followed by
 * the title, a duration and a like count. A row is highlighted when its video id matches the
 * presenter's current media, so the highlight follows that shared selection on each rebind.
 */
package com.draralio.sdk.ui.littlevideo.album;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AlbumItemHolder extends BaseViewHolder<MediaInfo>{

    private ImageView mImageView;
    private TextView mTitle, mTime,mLikeNumber;
    private RelativeLayout mRoot;

    @IntDef({STYLE_UGC, STYLE_PGC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style{
    }

    /**
     * Compares video ids with TextUtils.equals, so a different MediaInfo object for the same video
     * still counts as selected, and a null current media gives false.
     */
    private boolean isSelect(MediaInfo media){
        MediaInfo current = LittleAlbumPresenter.getCurrentMediaInfo();

        if (current != null && TextUtils.equals(current.getVideo_id(), media.getVideo_id()))
            return true;

        return false;
    }

    public static final int STYLE_PGC = 1;
    public static final int STYLE_UGC = 2;

    public AlbumItemHolder(Context context, ViewGroup parent, int layout) {
        super(context, parent, layout);
    }

    @Override
    protected void initView() {
        mRoot = itemView.findViewById(R.id.item_root);
        mImageView = itemView.findViewById(R.id.img_album_item);
        mTitle = itemView.findViewById(R.id.item_album_title);
        mTime = itemView.findViewById(R.id.item_album_time);
        mLikeNumber = itemView.findViewById(R.id.item_album_likenum);
    }

    /**
     * Does nothing if called before initView has found the views. Only STYLE_PGC changes anything:
     * it writes 120 by 68 dp into the thumbnail's existing layout params, while STYLE_UGC keeps
     * the layout's own size.
     */
    public void setStyle(@Style int style){
        if (mImageView == null) return;

        if (style == STYLE_PGC) {
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            params.width = FSScreen.dip2px(mImageView.getContext(), 120);
            params.height = FSScreen.dip2px(mImageView.getContext(), 68);
        }
    }

    @Override
    public void onBindViewHolder(MediaInfo entity, List<MediaInfo> list) {
        // Rows without album info are left untouched, so a recycled holder keeps its earlier
        // content.
        if(entity == null || entity.getAlbumInfo() == null) return;

        ImageLoader.loadRound(mImageView, entity.getImage(), FSScreen.dip2px(mImageView.getContext(), 3));
        mTitle.setText(entity.getAlbumInfo().getOrder_desc() + entity.getTitle());
        mTime.setText(YLMathUtil.secondTimeToString(entity.getDuration()));
        mLikeNumber.setText(YLMathUtil.toRoundString(entity.getLike_num()));

        // Both branches set a colour so that a recycled row that was once selected loses its
        // highlight. #33ffffff is semi-transparent white and #00000000 is fully transparent.
        if (isSelect(entity))
            mRoot.setBackgroundColor(Color.parseColor("#33ffffff"));
         else
            mRoot.setBackgroundColor(Color.parseColor("#00000000"));
    }

}
