package com.mobile.auth.gatewayauth;

/**
 * 预取号结果回调
 */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
