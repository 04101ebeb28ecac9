package com.draralio.sdk.ui.configs;

/**
 * 详情页播放器的宿主配置（单例）。
 */
public class PlayerConfig {

    private static final PlayerConfig INSTANCE = new PlayerConfig();

    /** 评论显示方式，取 CommentConfig.CommentType 的值；0 表示不显示评论 */
    private int commentType = CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue();
    private FeedConfig.ShareCallback shareCallback;

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public int getCommentType() {
        return commentType;
    }

    public PlayerConfig setCommentType(CommentConfig.CommentType type) {
        this.commentType = type.getValue();
        return this;
    }

    public FeedConfig.ShareCallback getShareCallback() {
        return shareCallback;
    }

    public PlayerConfig setShareCallback(FeedConfig.ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
        return this;
    }
}
