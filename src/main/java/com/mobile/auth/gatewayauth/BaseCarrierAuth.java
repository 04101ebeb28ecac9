package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * 运营商认证的基类(中国联通、中国电信)
 */
public abstract class BaseCarrierAuth {
    protected Context context;
    protected TokenResultListener tokenResultListener;
    protected String appId;
    protected String appSecret;
    protected int requestTimeout;
    protected String vendorKey;
    protected String carrierName;

    public abstract void a();

    public abstract void a(Context context, String sk);

    public abstract void a(String accessToken);

    public abstract boolean b(String accessToken);

    public abstract void c();

    public abstract void a(String scrip, int timeout, PreLoginResultListener listener);
}
