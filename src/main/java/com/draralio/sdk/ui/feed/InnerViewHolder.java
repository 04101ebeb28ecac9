package com.draralio.sdk.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;
import com.draralio.sdk.ui.littlevideo.album.AlbumViewBottom;

/** 信息流中的一个视频（MediaViewHolder 绑定，FeedFragment 在其中播放与放贴片广告） */
public class InnerViewHolder extends RecyclerView.ViewHolder {

    public MediaInfo mMediaInfo;
    public CacheListener cacheListener;

    public ViewGroup mStillLayout;
    public ViewGroup mPlayerLayout;
    public AdRelativeLayout adContainer;
    public ImageView mMediaCoverIv;
    public TextView mMediaTitleTv;
    public TextView mMediaTimeTv;
    public TextView mPlayCountTv;
    public View mPlayCountDivideView;
    public ViewGroup mCpHeaderLayout;
    public ImageView mCpHeaderIv;
    public TextView mCpNameTv;
    public TextView mVideoFrom;
    public AlbumViewBottom bottomAlbum;
    public ViewGroup likeContainer;
    public ImageView imageLike;
    public TextView textLike;
    public ViewGroup commentContainer;
    public ImageView imageComment;
    public TextView textComment;
    public ImageView imageShare;

    public InnerViewHolder(View itemView) {
        super(itemView);
        mStillLayout = itemView.findViewById(R.id.layout_content);
        mPlayerLayout = itemView.findViewById(R.id.layout_player);
        adContainer = itemView.findViewById(R.id.video_ad_container);
        mMediaCoverIv = itemView.findViewById(R.id.iv_media_cover);
        mMediaTitleTv = itemView.findViewById(R.id.tv_media_title);
        mMediaTimeTv = itemView.findViewById(R.id.tv_media_video_time);
        mPlayCountTv = itemView.findViewById(R.id.tv_media_play_count);
        mPlayCountDivideView = itemView.findViewById(R.id.v_play_count_divide);
        mCpHeaderLayout = itemView.findViewById(R.id.layout_cp_header);
        mCpHeaderIv = itemView.findViewById(R.id.iv_cp_head);
        mCpNameTv = itemView.findViewById(R.id.tv_cp_name);
        mVideoFrom = itemView.findViewById(R.id.text_from);
        bottomAlbum = itemView.findViewById(R.id.bottom_album);
        likeContainer = itemView.findViewById(R.id.rl_like);
        imageLike = itemView.findViewById(R.id.ic_like);
        textLike = itemView.findViewById(R.id.tv_like);
        commentContainer = itemView.findViewById(R.id.rl_comment);
        imageComment = itemView.findViewById(R.id.ic_comment);
        textComment = itemView.findViewById(R.id.tv_comment);
        imageShare = itemView.findViewById(R.id.ic_share);
    }
}
