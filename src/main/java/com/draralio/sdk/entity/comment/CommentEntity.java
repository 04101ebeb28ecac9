/*
 * Describes one comment: its author's id, nickname and avatar, the comment id, content and content
 * type, like and reply counts, a like flag held as an int, creation time and video URI. It extends
 * BaseEntity and is Serializable. Every String field defaults to an empty string except video_uri,
 * which starts null. VideoCommentEntity builds on this class and copies these fields through the
 * getters.
 */
package com.draralio.sdk.entity.comment;

import com.draralio.sdk.entity.BaseEntity;

import java.io.Serializable;

/**
 * 评论实体
 */

public class CommentEntity extends BaseEntity implements Serializable{

    /**
     * The values isLike compares is_like against; only LIKE_YES (1) means liked, and anything
     * else, including LIKE_NO, reads as not liked.
     */
    public static final int LIKE_YES = 1;
    public static final int LIKE_NO = 0;

    public CommentEntity() {
    }

    private String user_id = "";
    private String nickname = "";
    private String avatar = "";
    private String comment_id = "";
    private String content = "";
    private String content_type = "";
    private int like_num = 0;
    private int reply_num = 0;
    /**
     * Stored as an int rather than a boolean so it holds LIKE_YES or LIKE_NO directly; it starts
     * at 0, which isLike reads as false.
     */
    private int is_like = 0;
    private String create_time = "";
    private boolean isMine = false;
    private String video_uri;//视频ID


    public String getAvatar() {
        return avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReply_num() {
        return reply_num;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Only the exact value 1 counts: for example, an is_like of 2 or -1 returns false, the same as
     * 0.
     */
    public boolean isLike() {
        return is_like == LIKE_YES;
    }

    public boolean isMine() {
        return false;
    }

    public String getVideo_uri() {
        return video_uri;
    }

    public void setVideo_uri(String video_uri) {
        this.video_uri = video_uri;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
