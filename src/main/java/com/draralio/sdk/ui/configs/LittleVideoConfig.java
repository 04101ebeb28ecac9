package com.draralio.sdk.ui.configs;

import com.draralio.sdk.player.UserCallback;

/**
 * 小视频页的宿主配置（单例）。
 */
public class LittleVideoConfig {

    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();

    /** 标题与作者信息的位置：底部或右侧 */
    public enum LittleVideoStyle {STYLE_BOTTOM, STYLE_RIGHT}

    public interface OnAvatarClickListener {
        void onAvatarClick();
    }

    private UserCallback userCallback;
    private LittleVideoStyle littleVideoStyle = LittleVideoStyle.STYLE_RIGHT;
    private CommentConfig.CommentType commentType = CommentConfig.CommentType.SHOW_COMMENT_LIST;
    private FeedConfig.ShareCallback shareCallback;
    private FeedConfig.LikeCallback likeCallback;
    private FeedConfig.CommentCallback commentCallback;
    private OnAvatarClickListener onAvatarClickListener;
    private AdVideoCallback adVideoCallback;
    /** 标题区距底部的距离（dp），给宿主的底部导航留出位置 */
    private int dpTitleBottom = 0;
    /** 小视频中广告的宽高（dp） */
    private int[] adSize = {360, 640};
    private boolean likeShow = true;
    private boolean shareShow = true;

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    /** 小视频播放器的事件回调，由 LittleVideoFragment 交给播放器 */
    public LittleVideoConfig setUserCallback(UserCallback userCallback) {
        this.userCallback = userCallback;
        return this;
    }

    public UserCallback getUserCallback() {
        return userCallback;
    }

    public LittleVideoStyle getLittleVideoStyle() {
        return littleVideoStyle;
    }

    public LittleVideoConfig setLittleVideoStyle(LittleVideoStyle style) {
        this.littleVideoStyle = style;
        return this;
    }

    public CommentConfig.CommentType getCommentType() {
        return commentType;
    }

    public FeedConfig.ShareCallback getShareCallback() {
        return shareCallback;
    }

    public LittleVideoConfig setShareCallback(FeedConfig.ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
        return this;
    }

    public FeedConfig.LikeCallback getLikeCallback() {
        return likeCallback;
    }

    public LittleVideoConfig setLikeCallback(FeedConfig.LikeCallback likeCallback) {
        this.likeCallback = likeCallback;
        return this;
    }

    public FeedConfig.CommentCallback getCommentCallback() {
        return commentCallback;
    }

    public OnAvatarClickListener getOnAvatarClickListener() {
        return onAvatarClickListener;
    }

    public AdVideoCallback getAdVideoCallback() {
        return adVideoCallback;
    }

    public int getDpTitleBottom() {
        return dpTitleBottom;
    }

    public int[] getAdSize() {
        return adSize;
    }

    public boolean isLikeShow() {
        return likeShow;
    }

    public boolean isShareShow() {
        return shareShow;
    }
}
