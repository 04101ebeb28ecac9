package com.draralio.sdk.entity.comment;

import com.draralio.sdk.entity.BaseEntity;

import java.util.List;

/** COMMENT_REPLY_LIST 的应答：一条评论的回复 */
public class ReplyListEntity extends BaseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int reply_num;
        public List<CommentEntity> replies;
    }
}
