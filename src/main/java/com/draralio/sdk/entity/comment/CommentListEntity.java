/*
 * Wraps a comment-list result: curr_u, and a nested Data that holds a total comment_num and the
 * list of VideoCommentEntity items. isAvailable is the check to make before reading that list.
 */
package com.draralio.sdk.entity.comment;

import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.entity.BaseEntity;

import java.util.List;

/**
 * 视频评论列表的实体
 */

public class CommentListEntity extends BaseEntity {
    public CommentListEntity() {
    }

    private String curr_u;
    private Data data;

    public String getCurr_u() {
        return curr_u;
    }

    public Data getData() {
        return data;
    }

    public void setCurr_u(String curr_u) {
        this.curr_u = curr_u;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 判断是否有有效数据
     */
    public boolean isAvailable() {
        // Returns false when data is null without looking at comments. Otherwise the answer is the
        // opposite of what FSString.isListEmpty reports for data's comments.
        if (data != null && !FSString.isListEmpty(data.getComments())) {
            return true;
        }
        return false;
    }

    public class Data {
        private int comment_num = 0;
        private List<VideoCommentEntity> comments;

        public int getComment_num() {
            return comment_num;
        }

        public List<VideoCommentEntity> getComments() {
            return comments;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public void setComments(List<VideoCommentEntity> comments) {
            this.comments = comments;
        }


    }
}
