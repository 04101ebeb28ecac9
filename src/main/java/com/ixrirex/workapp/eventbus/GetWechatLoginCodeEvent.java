package com.ixrirex.workapp.eventbus;

/**
 * 微信授权登录返回的 code(由微信回调页发出，登录页接收)
 */
public class GetWechatLoginCodeEvent {

    private String code;

    public GetWechatLoginCodeEvent() {
    }

    public GetWechatLoginCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
