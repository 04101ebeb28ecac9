/*
 * Connects the shared BaseCarrierAuth contract to the CTCC carrier gateway, with nearly all of the
 * behaviour in native methods. The private constructor only stores the credentials, timeout and
 * carrier labels, then calls the native a(). Callers therefore get instances through the native
 * static factory.
 */
package com.mobile.auth.gatewayauth.ctcc;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.g;

import com.mobile.auth.gatewayauth.BaseCarrierAuth;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

public class TelecomAuth extends BaseCarrierAuth {

    static {
        // The native methods below throw UnsatisfiedLinkError unless this library is loaded before
        // any of them is called.
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }
    private g sdkClient;
    private PreCodeListener preCodeListener;

    private static TelecomAuth instance = null;
    public native static TelecomAuth a(Context context, TokenResultListener resultListener,
                               String appId, String appSecret, int requestTimeout);

    public native static void i();

    private TelecomAuth(Context context, TokenResultListener resultListener, String sk, String si,
                        int rTimeout) {
        this.context = context;
        tokenResultListener = resultListener;
        appId = sk;
        appSecret = si;
        requestTimeout = rTimeout;
        vendorKey = "ct_sjl";
        carrierName = "CTCC";
        // Runs after every field is assigned, so the native setup sees the credentials and labels.
        a();
    }

    protected native boolean j();

    @Override
    native public void a(Context context, String sk);

    @Override
    native public void a();

    @Override
    native public void a(String accessToken);

    @Override
    native public boolean b(String accessToken);

    @Override
    native public void c();

    @Override
    native public void a(String scrip, int timeout, PreLoginResultListener listener);

}
