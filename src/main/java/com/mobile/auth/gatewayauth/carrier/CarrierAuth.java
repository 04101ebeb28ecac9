/*
 * Wraps a carrier authentication helper behind the AuthBase contract, with most behavior in native
 * methods loaded by the static block. The private constructor copies the credentials and timeout
 * into inherited fields, gets the shared AuthnHelper from the application context, applies the
 * timeout to it and then calls the native a(). startLogin is the only flow written in Java. After
 * the base check it reflectively calls a method on the held LoginAuthActivity, and on any failure
 * it marks both the login and token monitors failed with one shared JSON result and reports them.
 */
package com.mobile.auth.gatewayauth.carrier;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mobile.auth.gatewayauth.AuthBase;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.utils.ErrorUtils;
import com.mobile.auth.gatewayauth.utils.LogUtils2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CarrierAuth extends AuthBase {
    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    /**
     * Single static slot for an instance, which only code inside this class can fill because the
     * constructor is private.
     */
    private static CarrierAuth instance = null;

    /**
     * The activity that startLogin invokes reflectively. When it is null, login fails with its own
     * message and an extra reportLogin call with empty arguments.
     */
    private LoginAuthActivity loginActivity;
    private CarrierAuth(Context context, TokenResultListener objListener, String appId, String secret, int timeout) {
        this.context = context;
        this.listener = objListener;
        this.appId = appId;
        this.secret = secret;
        this.authnHelper = AuthnHelper.getInstance(this.context.getApplicationContext());
        this.authnHelper.setOverTime(timeout);
        this.timeout = timeout;
        this.mode = "";
        this.action = "";
        // Runs last, so the native a() sees every field set above.
        a();
    }

    native public static CarrierAuth a(Context context, TokenResultListener objListener, String appId, String secret, int timeout);
    native public static void i();

    @Override
    native public void a();

    @Override
    native public void a(Context context, String version);

    native public void a(AuthThemeConfig theme);
    native public void a(LoginAuthActivity activity);

    @Override
    native public void a(String scode);

    @Override
    native public void a(String phoneNumber, int timeout, PreLoginResultListener listener) ;

    @Override
    native public void a(boolean success, String resultCode, String resultMsg);

    @Override
    native public void b();

    @Override
    native public void c();

    /**
     * Returns true only when the reflective call on loginActivity completes. Every other path
     * returns false, including a false from the base check, and every path except the base check
     * reports failure to both monitors.
     */
    @Override
    public boolean startLogin(String token) {
        if (!super.startLogin(token)) {
            return false;
        }
        if (loginActivity != null) {
            try {
                try {
                    // Looks up a declared no-argument method and makes it accessible, so the call
                    // can reach it even when it is not public.
                    Method method = LoginAuthActivity.class.getDeclaredMethod("");
                    method.setAccessible(true);
                    method.invoke(loginActivity);
                    return true;
                } catch (NoSuchMethodException e) {
                    LogUtils2.logError(ErrorUtils.getStackTrace(e));
                } catch (IllegalAccessException e) {
                    LogUtils2.logError(ErrorUtils.getStackTrace(e));
                } catch (InvocationTargetException e) {
                    LogUtils2.logError(ErrorUtils.getStackTrace(e));
                } catch (Exception e) {
                    LogUtils2.logError(ErrorUtils.getStackTrace(e));
                }
            } catch (Throwable th) {
                // Reached only by Errors, since the inner block catches every Exception; the
                // failure is recorded and reported before the Throwable is rethrown.
                loginMonitor.setSuccess(false);
                TokenRet failResult = new TokenRet();
                failResult.setVendorName("");
                failResult.setCode("");
                failResult.setMsg("cmcc getLoginToken failed");
                loginMonitor.setFailRet(JSON.toJSONString(failResult));
                loginMonitor.setEndTime(System.currentTimeMillis());
                tokenMonitor.setSuccess(false);
                // The token monitor copies the login monitor's serialized result, so both reports
                // carry identical failure text.
                tokenMonitor.setFailRet(loginMonitor.getFailRet());
                tokenMonitor.setEndTime(System.currentTimeMillis());
                reportMonitor(loginMonitor, networkType);
                reportMonitor(tokenMonitor, networkType);
                throw th;
            }
            // A reflection Exception was logged above, so execution falls through to here and
            // reports the failure instead of throwing.
            loginMonitor.setSuccess(false);
            TokenRet failResult2 = new TokenRet();
            failResult2.setVendorName("");
            failResult2.setCode("");
            failResult2.setMsg("cmcc getLoginToken failed");
            loginMonitor.setFailRet(JSON.toJSONString(failResult2));
            loginMonitor.setEndTime(System.currentTimeMillis());
            tokenMonitor.setSuccess(false);
            tokenMonitor.setFailRet(loginMonitor.getFailRet());
            tokenMonitor.setEndTime(System.currentTimeMillis());
            reportMonitor(loginMonitor, networkType);
            reportMonitor(tokenMonitor, networkType);
        } else {
            loginMonitor.setSuccess(false);
            TokenRet failResult3 = new TokenRet();
            failResult3.setVendorName("");
            failResult3.setCode("");
            failResult3.setMsg("cmcc activity is null");
            loginMonitor.setFailRet(JSON.toJSONString(failResult3));
            loginMonitor.setEndTime(System.currentTimeMillis());
            tokenMonitor.setSuccess(false);
            tokenMonitor.setFailRet(loginMonitor.getFailRet());
            tokenMonitor.setEndTime(System.currentTimeMillis());
            reportMonitor(loginMonitor, networkType);
            reportMonitor(tokenMonitor, networkType);
            reportLogin("", "", "");
        }
        return false;
    }

    native public void d(String phone);

    private TokenListener tokenListener;
    private AuthnHelper authnHelper;
    private String token;
}
