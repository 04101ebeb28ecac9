package com.ixrirex.workapp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.activity.WebActivity;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.DecoObject;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.PageSwitchEvent;
import com.ixrirex.workapp.eventbus.SignEvent;
import com.ixrirex.workapp.fragment.BottomBarFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.ixrirex.workapp.eventbus.WechatPayStateEvent;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web page (WebActivity) reached from the main screen, its JS bridge DecoObject, and the main screen's web tab. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private WorkappServer server;
    private ServerState.User user;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        PageScript.networkOn();
        String token = server.loginUser("13800000021");
        user = server.userOfToken(token);
        PreferenceUtils.putString("token", token);
        PreferenceUtils.put("user_id", user.id);
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), new UserInfoEntity());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main = (MainActivity) AppHarness.followStarted(splash);
        // the home tab reads the user (with the bound phone) from /setting/information
        AppHarness.waitFor("user info", () -> server.lastRequest("/setting/information") != null);
        AppHarness.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WebActivity open(int homeButton) throws Exception {
        main.findViewById(homeButton).performClick();
        return (WebActivity) PageScript.followRoute();
    }

    private static WebView webView(Activity web) {
        return web.findViewById(R.id.web_view);
    }

    private static DecoObject bridge(Activity web) {
        return (DecoObject) shadowOf(webView(web)).getJavascriptInterface("decoObject");
    }

    @Test
    public void luckyWheelOpensWithLoadingTitleBarAndBackNavigation() throws Exception {
        WebActivity web = open(R.id.ll_home_wheel);
        ShadowWebView page = shadowOf(webView(web));
        assertEquals(ApiEndpoints.DAILY_URL + "?userId=" + user.id + "&activityId=9", page.getLastLoadedUrl());

        LoadingLayout loading = web.findViewById(R.id.loading_layout);
        page.getWebChromeClient().onProgressChanged(webView(web), 100);
        assertEquals(View.GONE, loading.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, webView(web).getVisibility());

        // back inside the page while it has history, then the title bar's back closes the screen
        page.setCanGoBack(true);
        PageScript.pressBack(webView(web));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.img_left).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void publishedTaskIsPaidWithWechatAndAppearsInTheHall() throws Exception {
        WebActivity web = open(R.id.ll_publish_task);
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ApiEndpoints.RELEASE_TASK_URL + "?userId=" + user.id + "&ip="));

        // the page's script creates the order and hands its pay parameters to the bridge
        JsonObject pay = PageScript.post(ApiEndpoints.DEFAULT_DOMAIN + "/h5/api/publish/create",
                "{\"userId\":\"" + user.id + "\",\"title\":\"关注公众号\",\"award\":\"0.5\",\"num\":\"20\"}");
        String outTradeNo = pay.get("outTradeNo").getAsString();
        bridge(web).payByWechat(pay.toString());
        assertEquals(outTradeNo, PreferenceUtils.getString("outTradeNo", ""));

        // WeChat reports success: the app tells the server and shows the result page
        EventBus.getDefault().post(new WechatPayStateEvent(0));
        AppHarness.waitFor("pay finished", () -> server.lastRequest("/publish/pay/finish") != null);
        assertEquals(outTradeNo, server.lastRequest("/publish/pay/finish").params.get("outTradeNo"));
        assertTrue(server.state().tasks.stream().anyMatch(t -> "关注公众号".equals(t.taskTitle)
                && t.taskResidueNum == 20 && t.taskPublishType == 2));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(result.getStringExtra("url").startsWith(ApiEndpoints.RESULT_PAGE_URL + "&userId=" + user.id));
        assertTrue(web.isFinishing());
    }

    @Test
    public void cancelledOrFailedPaymentPublishesNothing() throws Exception {
        WebActivity web = open(R.id.ll_publish_task);
        EventBus.getDefault().post(new WechatPayStateEvent(-2));
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
        Intent waiting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(waiting.getStringExtra("url").startsWith(ApiEndpoints.WAIT_PAY_URL + "&userId=" + user.id));
        assertTrue(web.isFinishing());

        web = open(R.id.ll_publish_task);
        EventBus.getDefault().post(new WechatPayStateEvent(-1));
        assertEquals("支付出错", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
        AppHarness.settle();
        assertEquals(null, server.lastRequest("/publish/pay/finish"));
    }

    @Test
    public void fileChooserHandsThePickedImageToThePageOnce() throws Exception {
        WebActivity web = open(R.id.ll_publish_task);
        WebView view = webView(web);
        java.util.List<android.net.Uri[]> chosen = new java.util.ArrayList<>();
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, chosen::add, null);
        Intent gallery = shadowOf(web).getNextStartedActivityForResult().intent;
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture.lib."));

        LocalMedia picked = new LocalMedia();
        picked.setPath("/sdcard/DCIM/a.jpg");
        picked.setCompressPath("/sdcard/DCIM/a_small.jpg");
        shadowOf(web).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picked))));
        assertEquals(1, chosen.size());
        assertEquals("file:///sdcard/DCIM/a_small.jpg", chosen.get(0)[0].toString());
        // a later cancelled result does not answer the page's chooser a second time
        shadowOf(web).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals(1, chosen.size());
    }

    /** WeChat's part: installed with its signing certificate, so the SDK hands it requests. */
    private static void installWechat() throws ReflectiveOperationException {
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The request the WeChat SDK started WeChat with. */
    private static SendMessageToWX.Req sentToWechat() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", i.getComponent().getPackageName());
        return new SendMessageToWX.Req(i.getExtras());
    }

    @Test
    public void pageSharesReachWechat() throws Exception {
        WebActivity web = open(R.id.ll_home_wheel);
        bridge(web).sharedToWX("9");
        assertNull("WeChat absent: the SDK sends nothing", shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity());

        installWechat();
        bridge(web).sharedToWX("9");
        SendMessageToWX.Req req = sentToWechat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("[微信红包]", req.message.title);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertTrue(url, url.startsWith(ApiEndpoints.SHARE_REGISTER_URL + "inviteCode=")
                && url.endsWith("&source=3&activityId=9"));
        bridge(web).sharedCommandToWX("￥abc123￥");
        assertEquals("￥abc123￥", ((WXTextObject) sentToWechat().message.mediaObject).text);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        bridge(web).savePicFromH5("data:image/png;base64," + PageScript.PNG_1PX);
        assertTrue(((WXImageObject) sentToWechat().message.mediaObject).imageData.length > 0);
    }

    /** Switches the main screen to its web tab (as DecoObject.jumpToCouponPage does for coupons). */
    private Fragment webTab() {
        EventBus.getDefault().post(new PageSwitchEvent(BottomBarFragment.WEB_FRAGMENT_TAG));
        AppHarness.settle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(BottomBarFragment.WEB_FRAGMENT_TAG);
        assertTrue(tab.isVisible());
        return tab;
    }

    @Test
    public void webTabShowsItsPage() throws Exception {
        Fragment tab = webTab();
        WebView view = tab.getView().findViewById(R.id.web_view);
        assertEquals(ApiEndpoints.DEFAULT_DOMAIN + "/s/HNPTWJaH3o", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void webTabInReviewModeShowsTheReviewPage() throws Exception {
        PreferenceUtils.putBoolean("isLocalEqualsMarket", true); // as MainActivity stores the version check
        WebView view = webTab().getView().findViewById(R.id.web_view);
        assertEquals(ApiEndpoints.DEFAULT_DOMAIN + "/check/publish/#/stepConsult?hideArrow=0",
                shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void noNetworkShowsTheErrorState() throws Exception {
        PageScript.networkOff();
        WebActivity web = open(R.id.ll_home_wheel);
        assertEquals(null, shadowOf(webView(web)).getLastLoadedUrl());
        assertTrue(AppHarness.visibleTexts(web.findViewById(R.id.loading_layout)).contains("网络连接失败"));
    }

    @Test
    public void bridgeNavigatesSavesAndCopies() throws Exception {
        WebActivity web = open(R.id.ll_home_wheel);
        DecoObject deco = bridge(web);

        deco.goTask("1");
        Intent task = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(2, task.getIntExtra("flag", 0));
        assertEquals("1", task.getStringExtra("taskId"));

        // a picture from the page is saved to the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        deco.savePicFromH5("data:image/png;base64," + PageScript.PNG_1PX);
        assertEquals("下载成功，请在相册查看", ShadowToast.getTextOfLatestToast());
        deco.savePicFromH5("not an image");
        assertEquals("bitmap=null 下载失败", ShadowToast.getTextOfLatestToast());

        // the Taobao command is copied; without Taobao the user is told so
        deco.openTaobao("￥abc123￥");
        ClipboardManager cm = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥abc123￥", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("您还没有安装淘宝客户端", ShadowToast.getTextOfLatestToast());

        // a finished sign-in reloads the page
        EventBus.getDefault().post(new SignEvent());
        assertEquals(1, shadowOf(webView(web)).getReloadInvocations());

        deco.jumpToCouponPage();
        AppHarness.settle();
        assertTrue(web.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("coupon_fragment").isVisible());
    }

    @Test
    public void taobaoAuthorizationIsReportedToTheServer() throws Exception {
        Activity web = PageScript.openRoute("/workapp/appWeb", "url", ApiEndpoints.TAOBAO_AUTH_URL,
                "afterAuthorizedAction", "jump_h5_page");
        WebView view = webView(web);
        shadowOf(view).getWebViewClient().onPageStarted(view, ApiEndpoints.TAOBAO_AUTH_URL
                + "/done#access_token=tk1&taobao_user_id=2200001", null);
        AppHarness.waitFor("authorized", web::isFinishing);
        assertEquals("2200001", server.user(user.id).tbUserId);
        assertEquals(1, PreferenceUtils.getInt("tbAuthorization", 0));
    }

    @Test
    public void refusedTaobaoAuthorizationClosesThePage() throws Exception {
        PreferenceUtils.remove("token");
        Activity web = PageScript.openRoute("/workapp/appWeb", "url", ApiEndpoints.TAOBAO_AUTH_URL);
        WebView view = webView(web);
        shadowOf(view).getWebViewClient().onPageStarted(view, ApiEndpoints.TAOBAO_AUTH_URL
                + "/done#access_token=tk1&taobao_user_id=2200001", null);
        AppHarness.waitFor("refused", web::isFinishing);
        assertEquals("授权失败,请先登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.user(user.id));
        assertEquals(null, server.user(user.id).tbUserId);
    }
}
