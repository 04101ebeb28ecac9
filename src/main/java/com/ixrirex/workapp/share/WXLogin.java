package com.ixrirex.workapp.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 发起微信授权登录；微信通过 wxapi.WXEntryActivity 回传授权 code。
 */
public class WXLogin {
    private final IWXAPI api;

    public WXLogin(Context context) {
        api = WXAPIFactory.createWXAPI(context, WXShare.APP_ID, true);
        api.registerApp(WXShare.APP_ID);
    }

    public boolean login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "workapp_login";
        return api.sendReq(req);
    }
}
