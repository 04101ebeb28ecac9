package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.model.MonitorRecord;

/**
 * 运营商认证的基类(中国移动): 持有配置、回调和本次登录/取号的监控记录
 */
public abstract class AuthBase {
    protected Context context;
    protected TokenResultListener listener;
    protected String appId;
    protected String secret;
    protected int timeout;
    protected String mode;
    protected String action;
    protected String networkType;
    protected MonitorRecord loginMonitor = new MonitorRecord();
    protected MonitorRecord tokenMonitor = new MonitorRecord();

    public abstract void a();

    public abstract void a(Context context, String version);

    public abstract void a(String scode);

    public abstract void a(String phoneNumber, int timeout, PreLoginResultListener listener);

    public abstract void a(boolean success, String resultCode, String resultMsg);

    public abstract void b();

    public abstract void c();

    /** 用取号得到的 token 开始登录; 没有 token 时报告失败 */
    public boolean startLogin(String token) {
        loginMonitor = new MonitorRecord();
        if (TextUtils.isEmpty(token)) {
            loginMonitor.setSuccess(false);
            loginMonitor.setEndTime(System.currentTimeMillis());
            reportMonitor(loginMonitor, networkType);
            reportLogin("", "token is empty", "");
            return false;
        }
        return true;
    }

    protected void reportMonitor(MonitorRecord record, String networkType) {
        record.setNetworkType(networkType);
    }

    /** 把登录结果交给接入方: 600000 为成功, 其他为失败 */
    protected void reportLogin(String code, String msg, String token) {
        if (listener == null) {
            return;
        }
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setMsg(msg);
        ret.setToken(token);
        if ("600000".equals(code)) {
            listener.onTokenSuccess(JSON.toJSONString(ret));
        } else {
            listener.onTokenFailed(JSON.toJSONString(ret));
        }
    }
}
