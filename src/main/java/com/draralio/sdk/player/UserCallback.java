package com.draralio.sdk.player;

import com.draralio.sdk.player.entity.PlayData;

/**
 * 宿主接收播放器事件；返回 true 表示宿主已处理该事件。
 */
public interface UserCallback {
    boolean event(int type, PlayData data, int extra);
}
