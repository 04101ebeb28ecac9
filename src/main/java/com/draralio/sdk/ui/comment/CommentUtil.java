package com.draralio.sdk.ui.comment;

import android.view.View;

import com.draralio.sdk.ui.configs.CommentConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.configs.PlayerConfig;

/** 评论入口是否显示：按页面的评论配置，能看评论列表时才显示 */
public class CommentUtil {

    /** from 1 为视频详情页（PlayerConfig），10 为小视频（LittleVideoConfig） */
    public static void check(View commentView, int from) {
        if (commentView == null) return;
        int type = from == 10 ? LittleVideoConfig.getInstance().getCommentType().getValue()
                : PlayerConfig.getInstance().getCommentType();
        commentView.setVisibility(type >= CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue() ? View.VISIBLE : View.GONE);
    }
}
