/*
 * Binds one media item in the follow feed: its title, cover, duration, provider row, and like and
 * comment counts. Taps lead to playback, the provider page, FeedConfig.jump or sharing. The
 * constructor looks up the views through initView, wires the listeners, applies FeedConfig and
 * PlayerConfig settings, and registers a cache listener with MemoryCache. onBindViewHolder keeps
 * the item in mMediaInfo and also as a tag on mCpHeaderLayout. The comment, like, share and cache
 * handlers read that tag, so they act on whatever item was bound last.
 */
package com.draralio.sdk.ui.follow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.feed.MediaViewHolder;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;

public class MediaRecycleViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup mPlayerLayout;//播放layout
    public View mInfoLayout;//信息layout
    public LinearLayout mVideoCell;
    /**
     * Item from the latest bind whose data was a MediaInfo; the item click handler reads it at tap
     * time.
     */
    public MediaInfo mMediaInfo;
    public ViewGroup mCpHeaderLayout;//头像layout
    public RelativeLayout mStillLayout;
    private TextView mVideoFrom;


    public TextView mCpNameTv;//cp name
    public TextView mMediaTitleTv;//视频标题
    public ImageView mMediaCoverIv;//封面
    public ImageView mCpHeaderIv;//Cp头像
    /**
     * This class never loads an image into it; the vertical subclass fills it with a blur of the
     * cover.
     */
    public ImageView coverBack;
    public ImageView mPlayIv;//播放按钮
    public TextView mMediaTimeTv;//视频时长
    public TextView mPlayCountTv;//播放次数
    public View mPlayCountDivideView;

    public ImageView imageComment;
    public ImageView imageShare;
    public ImageView imageLike;
    public TextView textComment;
    public TextView textLike;
    public ViewGroup likeContainer;
    public ViewGroup commentContainer;

    public MediaViewHolder.LikeListener likeListener;

    public CacheListener cacheListener;

    public MediaRecycleViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any bind do nothing. A provider of type 1 goes through
                // FeedConfig.jump. Any other type, or no provider, opens LittleVideoActivity with
                // a one-item list holding just this video.
                if (mMediaInfo != null){
                    if (mMediaInfo.getProvider() != null && mMediaInfo.getProvider().getType() == 1){
                        FeedConfig.jump(v.getContext(),mMediaInfo);
                    }else {
                        ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
                        mediaInfos.add(mMediaInfo);
                        LittleVideoActivity.start(itemView.getContext(),mediaInfos);
                    }
                }
            }
        });
        // Must run before the listener and config code below, because that code dereferences the
        // views found here.
        initView(itemView);
        mCpHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo && ((MediaInfo)tag).getProvider() != null){
                    // A MediaInfo with no provider is ignored here; like the follow row, only
                    // type parity is passed on.
                    CpDetailActivity.start( v.getContext(), ((MediaInfo)tag).getProvider(), ((MediaInfo)tag).getProvider().getType() % 2);
                }
            }
        });
        commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the header's tag, which onBindViewHolder sets, rather than
                // from mMediaInfo.
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo){
                    FeedConfig.jump(v.getContext(), (MediaInfo) tag);
                }
            }
        });
        likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo){
                    // The listener is called before the toggle, so it sees the like state as it
                    // was at the moment of the tap.
                    if (likeListener != null){
                        likeListener.likeVideo((MediaInfo) tag);
                    }
                    // Toggles locally. A liked item with 100 likes becomes unliked with 99, and an
                    // unliked item with 99 becomes liked with 100. The icon and count text follow
                    // the new state.
                    if (((MediaInfo) tag).isLike()){
                        ((MediaInfo) tag).setIsLike(0);
                        ((MediaInfo) tag).setLike_num(((MediaInfo) tag).getLike_num()-1);
                        imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                    }else {
                        ((MediaInfo) tag).setIsLike(1);
                        ((MediaInfo) tag).setLike_num(((MediaInfo) tag).getLike_num()+1);
                        imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                    }
                    textLike.setText(YLMathUtil.toRoundString(((MediaInfo) tag).getLike_num()));
                    // Saved under the video id, where onBindViewHolder reads the like flag back
                    // for users who are not logged in.
                    MemoryCache.getInstance().put(((MediaInfo) tag).getVideo_id(), (MediaInfo) tag);
                }
            }
        });
        // These visibility settings are read only once per holder, so a config change reaches only
        // holders built afterwards.
        if (FeedConfig.getInstance().isLikeShow()){
            likeContainer.setVisibility(View.VISIBLE);
        }else {
            likeContainer.setVisibility(View.GONE);
        }
        // The comment area shows for any comment type of 1 or more; a type of 0 or below hides it.
        if (PlayerConfig.getInstance().getCommentType() >= 1){
            commentContainer.setVisibility(View.VISIBLE);
        }else {
            commentContainer.setVisibility(View.GONE);
        }
        if (FeedConfig.getInstance().isShareShow()){
            imageShare.setVisibility(View.VISIBLE);
        }else {
            imageShare.setVisibility(View.GONE);
        }
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo){
                    // Sharing is handed to FeedConfig together with the tagged item.
                    FeedConfig.getInstance().onShare(imageShare.getContext(), (MediaInfo) tag);
                }
            }
        });
        // Keeps this row in step when the cache reports a change to the same video id held as a
        // different object. The identity check skips notifications that carry this row's own
        // object, such as the one its like handler stores.
        cacheListener = new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo info) {
                Object tag = mCpHeaderLayout.getTag(R.id.yl_media);
                if (tag instanceof MediaInfo){
                    if (info != tag && info.getVideo_id().equals(((MediaInfo)tag).getVideo_id())){
                        ((MediaInfo)tag).setIsLike(info.getIsLike());
                        // The count moves by one toward the new state: becoming liked adds one,
                        // and becoming unliked subtracts one.
                        if (((MediaInfo)tag).isLike()){
                            ((MediaInfo)tag).setLike_num(((MediaInfo)tag).getLike_num()+1);
                            imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
                        }else {
                            ((MediaInfo)tag).setLike_num(((MediaInfo)tag).getLike_num()-1);
                            imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
                        }
                    }
                }
            }
        };
        // Icons and text colors come from FeedConfig once, at construction.
        imageComment.setImageResource(FeedConfig.getInstance().getCommentDrawable());
        imageShare.setImageResource(FeedConfig.getInstance().getShareDrawable());
        mVideoFrom.setTextColor(ContextCompat.getColor(mVideoFrom.getContext(), FeedConfig.getInstance().getTextFromColor()));
        mCpNameTv.setTextColor(ContextCompat.getColor(mCpNameTv.getContext(), FeedConfig.getInstance().getTextAuthorColor()));
        textLike.setTextColor(ContextCompat.getColor(textLike.getContext(), FeedConfig.getInstance().getTextNumColor()));
        textComment.setTextColor(ContextCompat.getColor(textComment.getContext(), FeedConfig.getInstance().getTextNumColor()));
        // The listener is registered in the constructor; the MemoryCache singleton holds it weakly,
        // so it goes with its holder.
        MemoryCache.getInstance().addListener(cacheListener);
    }





    /**
     * Fills the view fields from the item layout by id; later binds do not look them up again.
     */
    private void initView(View itemView) {
        mPlayerLayout = itemView.findViewById(R.id.layout_player);
        mStillLayout = itemView.findViewById(R.id.layout_content);
        mCpNameTv = itemView.findViewById(R.id.tv_cp_name);
        mMediaTitleTv = itemView.findViewById(R.id.tv_media_title);
        mMediaCoverIv = itemView.findViewById(R.id.iv_media_cover);
        mMediaTimeTv = itemView.findViewById(R.id.tv_media_video_time);
        mPlayCountTv = itemView.findViewById(R.id.tv_media_play_count);
        mPlayIv = itemView.findViewById(R.id.iv_media_play);
        mCpHeaderIv = itemView.findViewById(R.id.iv_cp_head);
        mInfoLayout = itemView.findViewById(R.id.layout_info);
        mCpHeaderLayout = itemView.findViewById(R.id.layout_cp_header);
        mVideoCell = itemView.findViewById(R.id.layout_videocell);
        mPlayCountDivideView = itemView.findViewById(R.id.v_play_count_divide);
        imageLike = itemView.findViewById(R.id.ic_like);
        imageComment = itemView.findViewById(R.id.ic_comment);
        imageShare = itemView.findViewById(R.id.ic_share);
        textLike = itemView.findViewById(R.id.tv_like);
        textComment = itemView.findViewById(R.id.tv_comment);
        likeContainer = itemView.findViewById(R.id.rl_like);
        commentContainer = itemView.findViewById(R.id.rl_comment);
        coverBack = itemView.findViewById(R.id.iv_media_back);
        mVideoFrom = itemView.findViewById(R.id.text_from);
    }

    public void onBindViewHolder(int position, Object data) {
        // Data of any other type leaves the previously bound item in place.
        if (data instanceof MediaInfo) {
            mMediaInfo = (MediaInfo) data;
        }
        // For users who are not logged in, the like flag comes from MemoryCache when it has an
        // entry for this video id, so an earlier like survives rebinding. The like count still
        // comes from the new data.
        if (!YLUser.getInstance().isLogin()){
            if (MemoryCache.getInstance().getMediaInfo(mMediaInfo.getVideo_id()) != null){
                mMediaInfo.setIsLike(MemoryCache.getInstance().getMediaInfo(mMediaInfo.getVideo_id()).getIsLike());
            }
        }
        mMediaTitleTv.setText(mMediaInfo.getTitle());
        ImageLoader.loadWithDefault(mMediaCoverIv, mMediaInfo.getImage(),R.drawable.yl_ui_bg_video_place_holder);
        mMediaTimeTv.setText(FSString.formatDuration(mMediaInfo.getDuration()));
        // The play count and its divider are hidden on every bind.
        mPlayCountDivideView.setVisibility(View.GONE);
        mPlayCountTv.setVisibility(View.GONE);
        // The provider name and avatar show only when the provider exists and has a non-empty id
        // and name.
        if (mMediaInfo.getProvider() == null || TextUtils.isEmpty(mMediaInfo.getProvider().getId()) || TextUtils.isEmpty(mMediaInfo.getProvider().getName())) {
            mCpNameTv.setVisibility(View.GONE);
            mCpHeaderIv.setVisibility(View.GONE);
        } else {
            mCpNameTv.setVisibility(View.VISIBLE);
            mCpHeaderIv.setVisibility(View.VISIBLE);
            mCpNameTv.setText(mMediaInfo.getProvider().getName());
            ImageLoader.loadCpRound(mCpHeaderIv,mMediaInfo.getProvider().getAvatar());
        }

        if (mMediaInfo.isLike()){
            imageLike.setImageResource(FeedConfig.getInstance().getLikeDrawable());
        }else {
            imageLike.setImageResource(FeedConfig.getInstance().getUnLikeDrawable());
        }
        // This tag holds the item that the comment, like, share and cache handlers act on until
        // the next bind.
        mCpHeaderLayout.setTag(R.id.yl_media, mMediaInfo);
        mStillLayout.setVisibility(View.VISIBLE);
        textLike.setText(YLMathUtil.toRoundString(mMediaInfo.getLike_num()));
        textComment.setText(YLMathUtil.toRoundString(mMediaInfo.getComment_num()));
    }

    /**
     * Replaces any previous listener. The like handler calls it with the tagged item on each tap,
     * and null turns the callback off.
     */
    public void setLikeListener(MediaViewHolder.LikeListener listener){
        this.likeListener = listener;
    }

    public interface LikeListener{
        void likeVideo(MediaInfo info);
    }
}
