/*
 * Serves as a JavaScript bridge for a WebView page: each @JavascriptInterface method turns a call
 * from the page into a native action on the hosting activity. Actions include closing the page,
 * routing to other screens through ARouter, posting a page-switch event, sharing text, links or
 * images through WXShare, copying a command and opening an installed app, and starting a WeChat
 * payment. The invitation code and user id passed to the constructor feed the share URL and the
 * game jump.
 */
package com.ixrirex.workapp.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.callback.BitmapCallback;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.eventbus.PageSwitchEvent;
import com.ixrirex.workapp.share.JumpToGame;
import com.ixrirex.workapp.share.WXShare;
import com.ixrirex.workapp.utils.AppInstallUtils;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.utils.GsonUtil;

public class DecoObject {
    private String invitationCode;
    /**
     * Base of the invitation link; sharedToWX appends query pairs directly, so this value must
     * already end where a parameter can follow.
     */
    private String invitationUrl = ApiEndpoints.SHARE_REGISTER_URL;
    private String currUserId;
    private Bitmap bitmap;
    private BaseActivity2 activity;
    BitmapCallback savePicFromH5CallBack;

    /**
     * The activity provides the context for sharing, routing and finishing; the callback may be
     * null, and savePicFromH5 checks it before use.
     */
    public DecoObject(BaseActivity2 activity, String invitationCode, String currUserId, BitmapCallback savePicFromH5CallBack) {
        this.activity = activity;
        this.invitationCode = invitationCode;
        this.currUserId = currUserId;
        this.savePicFromH5CallBack = savePicFromH5CallBack;
    }


    /**
     * 将H5传来的Base64图片数据（data URL）解码为Bitmap，失败时返回null
     */
    public Bitmap base64ToBitmap(String string) {
        // Only the text after the first comma of a data URL is decoded, for example
        // "data:image/png;base64,AAAA" yields "AAAA"; with no comma, split gives one element,
        // indexing [1] throws, and the catch returns null.
        Bitmap bitmap;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string.split(",")[1], Base64.NO_WRAP);
            // Also returns null when the bytes are not a decodable image, without throwing.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tag", "异常信息" + e.getMessage());
            Log.e("tag", "异常本体" + e.toString());
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 在H5中点击关闭按钮时调用
     */
    @JavascriptInterface
    public void finishActivity() {
        // Closes the hosting activity; any state in the page goes with it.
        activity.finish();
    }

    /**
     * 前往签到界面
     */
    @JavascriptInterface
    public void goCheck(String pageType) {
        // Passes the page's string as the "taskId" extra to the sign-in route.
        ARouter.getInstance().build("/workapp/appNewSign").withString("taskId", pageType).navigation();
    }

    /**
     * 前往游戏
     */
    @JavascriptInterface
    public void goPlay(String jsonData) {
        // Uses only currUserId; the jsonData argument from the page is not read.
        JumpToGame jumpToGame = new JumpToGame(activity.getApplicationContext());
        jumpToGame.jumpToXW(currUserId);
    }

    /**
     * 前往任务大厅
     */
    @JavascriptInterface
    public void goTask(String pageType){
        // Starts the main page for a result with request code 1, so the activity's
        // onActivityResult sees the return under that code; "flag" is fixed at 2.
        ARouter.getInstance().build("/workapp/mainPage").
                withString("taskId", pageType).withInt("flag", 2).navigation(activity,1);
    }

    /**
     * 跳转到邀请中心界面
     */
    @JavascriptInterface
    public void jumpToInvitePage() {
        ARouter.getInstance().build("/workapp/new_invite_center").navigation();
    }

    /**
     * 切换到优惠券页面并关闭当前界面
     */
    @JavascriptInterface
    public void jumpToCouponPage() {
        // Posts the switch event before finishing, so a listener on the destination screen
        // receives it while the page is still closing.
        EventBus.getDefault().post(new PageSwitchEvent("coupon_fragment"));
        activity.finish();
    }

    /**
     * 分享图片给本地微信
     */
    @JavascriptInterface
    public void savePicFromH5(String b64) {
        Log.e("tag",b64);
        // May be null when decoding fails; the callback and the share both receive that value
        // unchanged.
        Bitmap bitmap1 = base64ToBitmap(b64);
        if (savePicFromH5CallBack != null) {
            savePicFromH5CallBack.onBitmapReady(bitmap1);
        }
        Share share = new Share.Builder()
                .type(5)
                .bitmap(bitmap1)
                .build();
        WXShare wxShare = new WXShare(activity.getApplicationContext(), share);
        // Every share here targets a single chat session rather than timeline or favorites.
        wxShare.share(SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 打开淘宝app
     */
    @JavascriptInterface
    public void openTaobao(String command){
        Log.e("tag",command);
        // Copies the command first, so the text is on the clipboard whether or not the target app
        // is installed.
        SystemUtils.copyToClipboard(command,activity);
        if (AppInstallUtils.isAppInstalled(activity, "com.taobao.taobao")) {
            //已安装淘宝客户端
            AppInstallUtils.launchTaobao(activity);
        } else {
            //没有安装淘宝客户端
            SystemUtils.showShortToast("您还没有安装淘宝客户端");
        }
    }

    /**
     * 分享文字内容到本地微信
     */
    @JavascriptInterface
    public void sharedCommandToWX(String command) {
        Log.e("tag",command);
        Share share = new Share.Builder()
                .type(4)
                .summary(command)
                .build();
        WXShare wxShare = new WXShare(activity.getApplicationContext(), share);
        wxShare.share(SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 在H5中分享至微信好友
     */
    @JavascriptInterface
    public void sharedToWX(String pageType) {
        // Returns without sharing if the base URL is null or empty.
        if (TextUtils.isEmpty(invitationUrl)) return;
        // With invitationCode "AB12" and pageType "7", the link becomes invitationUrl +
        // "inviteCode=AB12&source=3&activityId=7".
        Share share = new Share.Builder()
                .title("[微信红包]")
                .url(invitationUrl + "inviteCode=" + invitationCode + "&source=3&activityId=" + pageType)
                .summary("帮我点一下，领取红包，今天就能提现哦！")
                .type(1)
                .build();
        WXShare wxShare = new WXShare(activity.getApplicationContext(), share);
        wxShare.share(SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void payByWechat(String jsonContent) {
        LogUtils.e("tag", "jsonContent:-------------------" + jsonContent);
        // The page sends the payment parameters as a JSON string, which is mapped onto
        // WechatPayEntity field by field.
        WechatPayEntity entity = GsonUtil.fromJson(jsonContent, WechatPayEntity.class);
        LogUtils.e("tag", "entity:-------------------" + entity.toString());
        // Saves the trade number before sending the request, so code that runs after the payment
        // result can read it from preferences.
        PreferenceUtils.put("outTradeNo", entity.getOutTradeNo());
        IWXAPI api;
        String appId = "YOUR_WECHAT_APP_ID";
        api = WXAPIFactory.createWXAPI(activity, appId);
        // The app id is registered before sendReq, and the same id is placed in the request.
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = entity.getPartnerid();
        request.prepayId = entity.getPrepayid();
        request.packageValue = entity.getPackagea();
        request.nonceStr = entity.getNoncestr();
        request.timeStamp = entity.getTimeStamp();
        request.sign = entity.getSign();
        api.sendReq(request);
    }
}
