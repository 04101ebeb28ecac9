package com.draralio.sdk.ui.configs;

/**
 * 评论的显示方式。
 */
public class CommentConfig {

    public enum CommentType {
        /** 不显示评论 */
        NO_COMMENT(0),
        /** 只显示评论数 */
        SHOW_COMMENT_NUM(1),
        /** 显示评论列表 */
        SHOW_COMMENT_LIST(2);

        private final int value;

        CommentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
