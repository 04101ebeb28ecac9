package com.draralio.sdk.ui.configs;

import com.draralio.sdk.player.UserCallback;

/**
 * 小视频页的宿主配置（单例）。
 */
public class LittleVideoConfig {

    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();

    private UserCallback userCallback;

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    /** 小视频播放器的事件回调，由 LittleVideoFragment 交给播放器 */
    public LittleVideoConfig setUserCallback(UserCallback userCallback) {
        this.userCallback = userCallback;
        return this;
    }

    public UserCallback getUserCallback() {
        return userCallback;
    }
}
