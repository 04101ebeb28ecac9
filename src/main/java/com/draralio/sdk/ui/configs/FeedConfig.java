package com.draralio.sdk.ui.configs;

import android.content.Context;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.player.UserCallback;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;

/**
 * 信息流与详情页的宿主配置（单例）：回调、显示开关、图标与文字颜色。
 */
public class FeedConfig {

    private static final FeedConfig INSTANCE = new FeedConfig();

    /** 宿主的分享处理 */
    public interface ShareCallback {
        void onShare(Context context, MediaInfo mediaInfo);
    }

    /** 点赞后通知宿主：videoId 与新的点赞状态 */
    public interface LikeCallback {
        void onLike(String videoId, boolean like);
    }

    public interface CommentCallback {
        void onCommentClick(String videoId);

        /** @return 宿主自己显示了评论时为 true，SDK 不再打开评论页 */
        boolean onCommentShow(String videoId);

        void onCommentHide(String videoId);
    }

    public interface OnRelateVideoListener {
        void onRelateClick(String videoId);
    }

    private UserCallback callback;
    private ShareCallback shareCallback;
    private LikeCallback likeCallback;
    private CommentCallback commentCallback;
    private OnRelateVideoListener onRelateVideoListener;
    private ItemViewHolder viewHolder;
    /** 1：列表内播放；其他：打开详情页 */
    private int playerStyle = 1;
    private boolean feedPlayAuto = true;
    private boolean avatarClickable = true;
    private boolean followShow = true;
    private boolean likeShow = true;
    private boolean shareShow = true;

    /** 打开视频详情页 */
    public static void jump(Context context, MediaInfo mediaInfo) {
        VideoActivity.start(context, mediaInfo);
    }

    public static FeedConfig getInstance() {
        return INSTANCE;
    }

    public UserCallback getCallback() {
        return callback;
    }

    public FeedConfig setCallback(UserCallback callback) {
        this.callback = callback;
        return this;
    }

    public FeedConfig setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
        return this;
    }

    public void onShare(Context context, MediaInfo mediaInfo) {
        if (shareCallback != null) shareCallback.onShare(context, mediaInfo);
    }

    public LikeCallback getLikeCallback() {
        return likeCallback;
    }

    public FeedConfig setLikeCallback(LikeCallback likeCallback) {
        this.likeCallback = likeCallback;
        return this;
    }

    public CommentCallback getCommentCallback() {
        return commentCallback;
    }

    public FeedConfig setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
        return this;
    }

    public OnRelateVideoListener getOnRelateVideoListener() {
        return onRelateVideoListener;
    }

    public FeedConfig setOnRelateVideoListener(OnRelateVideoListener listener) {
        this.onRelateVideoListener = listener;
        return this;
    }

    /** 宿主自定义的信息流列表项（MediaViewHolder 的子类）；为 null 时用默认的 MediaViewHolder */
    @SuppressWarnings("unchecked")
    public <T extends ItemViewHolder> T getViewHolder() {
        return (T) viewHolder;
    }

    public FeedConfig setViewHolder(ItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        return this;
    }

    public int getPlayerStyle() {
        return playerStyle;
    }

    public FeedConfig setPlayerStyle(int playerStyle) {
        this.playerStyle = playerStyle;
        return this;
    }

    public boolean getFeedPlayAuto() {
        return feedPlayAuto;
    }

    public boolean getAvatarClickable() {
        return avatarClickable;
    }

    public boolean getFollowShow() {
        return followShow;
    }

    public boolean isLikeShow() {
        return likeShow;
    }

    public boolean isShareShow() {
        return shareShow;
    }

    public int getFeedBackgroundColor() {
        return R.color.yl_feed_background;
    }

    public int getAlbumBackgroundColor() {
        return R.color.yl_album_background;
    }

    public int getLikeDrawable() {
        return R.drawable.yl_ui_ic_video_praised;
    }

    public int getUnLikeDrawable() {
        return R.drawable.yl_ui_ic_video_praise;
    }

    public int getShareDrawable() {
        return R.drawable.yl_ui_ic_share;
    }

    public int getCommentDrawable() {
        return R.drawable.yl_ui_ic_comment;
    }

    public int getTextAuthorColor() {
        return R.color.yl_color_3;
    }

    public int getTextFromColor() {
        return R.color.yl_color_9;
    }

    public int getTextNumColor() {
        return R.color.yl_color_9;
    }
}
