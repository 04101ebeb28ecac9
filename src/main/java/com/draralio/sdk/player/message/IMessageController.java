package com.draralio.sdk.player.message;

import java.io.Serializable;

/**
 * 播放器界面（AbstractPlayView）向 PlayerController 发送操作消息的通道。
 */
public interface IMessageController {
    void sendMessage(int what);

    void sendMessage(int what, Serializable data);
}
