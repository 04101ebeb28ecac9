package com.draralio.sdk.ui.video.feedsytle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;

/** 信息流样式详情页的一行：第一行用大图头部（…H），其余用正文部分 */
public class InnerFeedViewHolder extends RecyclerView.ViewHolder {

    public MediaInfo mMediaInfo;

    public View mLayoutRootH;
    public ViewGroup mCpLayoutH;
    public ImageView mMediaCoverH;
    public ViewGroup mPlayerLayoutH;
    public TextView mMediaTitleTvH;
    public TextView mCpNameH;

    public View mLayoutRoot;
    public ViewGroup mCpLayout;
    public ImageView mMediaCoverIv;
    public ViewGroup mPlayerLayout;
    public TextView mMediaTitleTv;
    public ImageView mCpHeaderIv;
    public TextView mCpNameTv;

    public InnerFeedViewHolder(View itemView) {
        super(itemView);
        mLayoutRootH = itemView.findViewById(R.id.layout_root_h);
        mCpLayoutH = itemView.findViewById(R.id.layout_cover_h);
        mMediaCoverH = itemView.findViewById(R.id.iv_media_cover_h);
        mPlayerLayoutH = itemView.findViewById(R.id.layout_player_h);
        mMediaTitleTvH = itemView.findViewById(R.id.tv_media_title_h);
        mCpNameH = itemView.findViewById(R.id.tv_cp_name_h);
        mLayoutRoot = itemView.findViewById(R.id.layout_root);
        mCpLayout = itemView.findViewById(R.id.layout_cover);
        mMediaCoverIv = itemView.findViewById(R.id.iv_media_cover);
        mPlayerLayout = itemView.findViewById(R.id.layout_player);
        mMediaTitleTv = itemView.findViewById(R.id.tv_media_title);
        mCpHeaderIv = itemView.findViewById(R.id.iv_cp_head);
        mCpNameTv = itemView.findViewById(R.id.tv_cp_name);
    }
}
