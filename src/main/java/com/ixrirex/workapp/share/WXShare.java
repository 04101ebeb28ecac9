package com.ixrirex.workapp.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixrirex.workapp.entity.Share;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享到微信：按 Share 的类型发网页链接、文字或图片；scene 0 为好友会话，1 为朋友圈。
 */
public class WXShare {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private final IWXAPI api;
    private final Share share;

    public WXShare(Context context, Share share) {
        this.share = share;
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
    }

    public boolean share(int scene) {
        WXMediaMessage msg = new WXMediaMessage();
        switch (share.getType()) {
            case Share.TYPE_TEXT:
                msg.mediaObject = new WXTextObject(share.getSummary());
                msg.description = share.getSummary();
                break;
            case Share.TYPE_IMAGE:
                Bitmap bitmap = share.getBitmap();
                msg.mediaObject = new WXImageObject(bitmap);
                break;
            default:
                msg.mediaObject = new WXWebpageObject(share.getUrl());
                msg.title = share.getTitle();
                msg.description = share.getSummary();
                break;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
