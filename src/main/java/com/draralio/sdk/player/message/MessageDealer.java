package com.draralio.sdk.player.message;

import java.io.Serializable;

/** 处理播放器界面发来的消息 */
public interface MessageDealer {
    void deal(int type);

    void deal(int type, Serializable data);
}
