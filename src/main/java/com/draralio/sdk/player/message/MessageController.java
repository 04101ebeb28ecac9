package com.draralio.sdk.player.message;

import java.io.Serializable;

/**
 * 把界面消息交给 PlayerController 设置的 MessageDealer。
 */
public class MessageController implements IMessageController {

    private MessageDealer dealer;

    public void setDealer(MessageDealer dealer) {
        this.dealer = dealer;
    }

    @Override
    public void sendMessage(int what) {
        if (dealer != null) dealer.deal(what);
    }

    @Override
    public void sendMessage(int what, Serializable data) {
        if (dealer != null) dealer.deal(what, data);
    }
}
