package com.draralio.sdk.entity.comment;

import com.draralio.sdk.entity.BaseEntity;

/** COMMENT_ADD_COMMENT 的应答：新加的评论 */
public class AddCommentEntity extends BaseEntity {

    private VideoCommentEntity data;

    public VideoCommentEntity getData() {
        return data;
    }
}
