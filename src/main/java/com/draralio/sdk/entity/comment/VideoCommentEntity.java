/*
 * Extends a comment with a videoId and a list of reply comments, and offers contain to turn a
 * plain CommentEntity into this type. The reply list is created lazily, so getReply never returns
 * null and clearReply can work on it directly.
 */
package com.draralio.sdk.entity.comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频 评论 用户
 */

public class VideoCommentEntity extends CommentEntity implements Serializable {
    public VideoCommentEntity() {
    }

    private List<CommentEntity> reply;


    private String videoId = "";

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public List<CommentEntity> getReply() {
        if (reply == null) {
            reply = new ArrayList<>();
        }
        return reply;
    }

    public void setReply(List<CommentEntity> reply) {
        this.reply = reply;
    }

    /**
     * 包含评论用户的信息
     */
    public static VideoCommentEntity contain(CommentEntity commentEntity) {
        // Copies fields one by one through getters and setters; a null argument throws
        // NullPointerException. videoId, video_uri and reply are not copied, so they stay "", null
        // and null.
        VideoCommentEntity entity = new VideoCommentEntity();
        entity.setUser_id(commentEntity.getUser_id());
        entity.setNickname(commentEntity.getNickname());
        entity.setAvatar(commentEntity.getAvatar());
        entity.setComment_id(commentEntity.getComment_id());
        entity.setContent(commentEntity.getContent());
        entity.setContent_type(commentEntity.getContent_type());
        entity.setLike_num(commentEntity.getLike_num());
        entity.setReply_num(commentEntity.getReply_num());
        entity.setIs_like(commentEntity.getIs_like());
        entity.setCreate_time(commentEntity.getCreate_time());
        entity.setMine(commentEntity.isMine());
        return entity;
    }

    /**
     * Goes through getReply so that a null list is created before it is emptied; reply_num is
     * reset to 0 so the count matches the empty list.
     */
    public void clearReply() {
        getReply().clear();
        setReply_num(0);

    }
}
