/*
 * Carries one public int state that the constructor sets.
 */
package com.ixrirex.workapp.eventbus;

/**
 * 微信支付状态
 */
public class WechatPayStateEvent {

    public int state;

    public WechatPayStateEvent(int state) {
        this.state = state;
    }

}
