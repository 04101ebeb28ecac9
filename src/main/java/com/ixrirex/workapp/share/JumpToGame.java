package com.ixrirex.workapp.share;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrirex.workapp.config.ApiEndpoints;

/**
 * 打开闲玩游戏页（应用内网页），带上当前用户 id。
 */
public class JumpToGame {
    private final Context context;

    public JumpToGame(Context context) {
        this.context = context;
    }

    public void jumpToXW(String userId) {
        ARouter.getInstance().build("/workapp/appWeb")
                .withString("url", ApiEndpoints.DEFAULT_DOMAIN + "/h5/xwgame?userId=" + userId)
                .navigation(context);
    }
}
