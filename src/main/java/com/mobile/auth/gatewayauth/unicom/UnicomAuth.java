/*
 * Connects BaseCarrierAuth to the CUCC carrier login. As with the other carrier, the public logic
 * sits in native methods and the Java side only holds state.
 */
package com.mobile.auth.gatewayauth.unicom;

import android.content.Context;

import com.mobile.auth.gatewayauth.BaseCarrierAuth;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.unicom.xiaowo.login.UniAuthHelper;
import com.unicom.xiaowo.login.b_2;

public class UnicomAuth extends BaseCarrierAuth {

    static {
        // Loading here comes before any native call on this class, whether through the factory or
        // an instance method.
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    private UniAuthHelper authHelper;

    private com.unicom.xiaowo.login.a_2 loginClient;
    private b_2 loginHandler;

    /**
     * No Java code in this class assigns this field beyond its null initializer.
     */
    private static UnicomAuth instance = null;
    public native static UnicomAuth a(Context context, TokenResultListener resultListener,
                               String appId, String appSecret, int requestTimeout);

    public native static void i();

    private UnicomAuth(Context context, TokenResultListener resultListener, String sk, String si,
                       int rTimeout) {
        this.context = context;
        tokenResultListener = resultListener;
        appId = sk;
        appSecret = si;
        // Fetched before the native a() runs at the end of the constructor, so the helper is
        // already set when that setup starts.
        authHelper = UniAuthHelper.getInstance(this.context);
        requestTimeout = rTimeout;
        vendorKey = "cu_xw";
        carrierName = "CUCC";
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
