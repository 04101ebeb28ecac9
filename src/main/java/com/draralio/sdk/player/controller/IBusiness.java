package com.draralio.sdk.player.controller;

import com.draralio.sdk.player.entity.PlayData;

import java.util.List;

/**
 * 播放器与业务页面之间的接口。
 */
public interface IBusiness {

    /** 播放完成后的相关视频：列表与点击播放 */
    interface RelateListener {
        List<PlayData> getRelate();

        void play(PlayData playData);
    }
}
