package com.draralio.sdk.ui.comment;

import androidx.fragment.app.FragmentManager;

import com.draralio.sdk.ui.comment.list.CommentFragment;

/** 返回键：评论页开着时先关评论页 */
public class CommentManagerHelper {

    /** @return 没有评论页可关、页面可以返回时为 true */
    public static boolean canBack(FragmentManager fm) {
        return !FragmentUtil.remove(fm, CommentFragment.class.getSimpleName());
    }
}
