package com.mobile.auth.gatewayauth;

/**
 * 取号结果回调: 参数为 TokenRet 的 JSON
 */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
