/*
 * Shows a routed URL in a WebView and connects the page to native features. onCreate binds views,
 * registers for EventBus events, reads the logged-in user id, configures the WebView, loads the
 * URL and styles the status bar. On each page start AppWebViewClient looks for an access token in
 * the URL fragment; when both needed keys are present, authorize records success, posts
 * AuthorizedSuccessEvent and closes the page. File inputs are answered through two stored upload
 * callbacks that onActivityResult completes, and pay events open a result page and finish this
 * one. onDestroy tears the WebView down and unregisters from EventBus.
 */
package com.ixrirex.workapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarActivity;
import com.ixrirex.workapp.callback.BitmapCallback;
import com.ixrirex.workapp.callback.FileChooserCallback;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.DecoObject;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.AuthorizedSuccessEvent;
import com.ixrirex.workapp.eventbus.SignEvent;
import com.ixrirex.workapp.eventbus.WechatPayStateEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.BitmapUtils;
import com.ixrirex.workapp.utils.NetWorkUtil;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.CustomWebChromeClient;
import com.ixrirex.workapp.widget.GlideImageEngine;
import com.ixrirex.workapp.widget.LoadingLayout;
import com.ixrirex.workapp.widget.MessagePop;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxhttp.wrapper.param.RxHttp;

@RuntimePermissions
@Route(path = "/workapp/appWeb", extras = 1)
public class WebActivity extends StatusBarActivity implements FileChooserCallback, BitmapCallback {
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Autowired(name = "url")
    String url;

    @Autowired(name = "userId")
    String userId;

    @Autowired(name = "invitationCode")
    String invitationCode;

    /**
     * Injection assigns getStringExtra's result, so this is null when the extra is absent. It is
     * passed as-is into AuthorizedSuccessEvent.
     */
    @Autowired(name = "afterAuthorizedAction")
    String afterAuthorizedAction = "";

    /**
     * Read by applyStatusBarTheme: "full_screen" or "blue_of_my_published" pick special styles,
     * and anything else, including null, gets the white bar.
     */
    @Autowired(name = "statuBarTheme")
    String statuBarTheme;

    /**
     * 5.0以下文件选择回调
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * 5.0以上文件选择回调
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Non-null means a user is logged in, and only then is loginUserId filled.
     */
    private UserInfoEntity userInfo;
    /**
     * Holds the stored user_id as text, or "-1" if the preference is missing. It stays null when
     * nobody is logged in, and the pay result URLs then carry userId=null.
     */
    String loginUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // Registered before setup so SignEvent and WechatPayStateEvent can arrive while the page
        // is open; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //是否登陆
        userInfo = UserManager.getInstance().getUserInfo(this);
        if (userInfo != null) {
            loginUserId = PreferenceUtils.getLong("user_id", -1L) + "";
        }
        // The WebView is configured before loadPage, so the clients and the decoObject interface
        // are in place for the very first load.
        setupWindow();
        initWebView();
        loadPage();
        applyStatusBarTheme();
    }

    /**
     * 根据启动参数应用状态栏主题
     * 支持全屏、蓝色、白色状态栏样式
     */
    private void applyStatusBarTheme() {
        //全屏
        if ("full_screen".equals(statuBarTheme)) {
            //全透明样式
            initImmersionBar();
        } else if ("blue_of_my_published".equals(statuBarTheme)) {//镀层是蓝色 看看我上传的
            // Blue status bar with dark icons; fitsSystemWindows keeps content below the bar.
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_blue_0483e9)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            // Default for any other theme value, null included: a white status bar.
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .fitsSystemWindows(true)
                    .init();
        }

    }

    /**
     * 初始化标题栏
     */
    private void setupWindow() {
        TitleBarStyleUtils.setLeftBackButton(this);
    }

    /**
     * 初始化WebView配置
     * 包括：设置JS支持、缓存、文件选择等
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Color 0 is fully transparent, so the layout behind the WebView shows until the page
        // draws.
        webView.setBackgroundColor(0);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//兼容模式，https网页不加载http脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        /**
         * SINGLE_COLUMN:适应屏幕，内容将自动缩放
         */
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        /**
         * JavaScript can automatically open and close window
         */
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE fetches every resource from the network instead of the cache, so pages
        // reflect the server each time.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocusFromTouch();

        /**
         * WebViewClient就是帮助WebView去处理一些页面控制和请求通知。
         */
        webView.setWebViewClient(new AppWebViewClient());

        /**
         * 辅助 WebView 处理 Javascript 的对话框、网站图标、网站标题以及网页加载进度等
         */
        webView.setWebChromeClient(new CustomWebChromeClient(this, loadingLayout));

        // 将 JavaScript 接口绑定到网页全局变量 decoObject
        webView.addJavascriptInterface(new DecoObject(this, invitationCode, userId, this), "decoObject");

        // The back key walks the WebView history first. ACTION_DOWN goes back one page, and the
        // matching ACTION_UP is consumed too, so the activity handles back itself only when there
        // is no history.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    webView.goBack();
                }
                return true;
            } else {
                return false;
            }
        });

    }

    /**
     * 加载页面内容
     * 如果网络可用则加载URL，否则显示错误信息
     */
    private void loadPage() {
        // Connectivity is checked once here; with no network the error view is shown and the URL
        // is not loaded.
        if (NetWorkUtil.isNetworkConnected()) {
            webView.loadUrl(url);
        } else {
            loadingLayout.showError("网络连接失败");
        }
    }

    /**
     * 重新加载WebView
     */
    private void reloadWebView() {
        // Guarded because onDestroy sets webView to null.
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * 通知服务器支付完成
     * 调用publish/pay/finish接口通知后台支付结果
     */
    private void notifyPayFinished() {
        // The trade number comes from preferences; an empty value means there is nothing to
        // report, so no request is sent.
        String outTradeNo = PreferenceUtils.getString("outTradeNo", "");
        if (TextUtils.isEmpty(outTradeNo)) {
            return;
        }
        // Assembly is turned off for this request only. RxLife binds it to this activity's
        // lifecycle and delivers on the main thread. The success body is ignored, and failures go
        // to WebErrorHandler.INSTANCE.
        RxHttp.postJson("/publish/pay/finish")
                .setAssemblyEnabled(false)
                .add("outTradeNo", outTradeNo)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(object -> {

                }, WebErrorHandler.INSTANCE);
    }

    /**
     * 通知支付完成失败
     */
    static void onRequestError(ErrorInfo info) {
        info.show();
    }

    /**
     * 使用注解处理权限申请后的保存图片操作
     *
     * @param bitmap bm
     */
    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    void saveImage(Bitmap bitmap) {
        // Runs only once the storage permissions are granted, through
        // WebImagePermissions.saveBitmapWithPermissionCheck.
        BitmapUtils.saveBitmap(this, bitmap, "商品图片");
    }

    /**
     * 重写父类方法，设置状态栏样式
     */
    @Override
    protected void initImmersionBar() {
        //全透明样式
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Called when the user denies the request this time; the bitmap is not saved and only a toast
     * is shown.
     */
    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    void onStoragePermissionDenied() {
        SystemUtils.showToast("保存相册获取权限被拒绝");
    }

    /**
     * Called when the user has chosen not to be asked again, so the permission can only be granted
     * in system settings.
     */
    @OnNeverAskAgain({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    void onStoragePermissionNeverAsk() {
        SystemUtils.showToast("请手动跳转到设置开启保存相册的权限");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result, whatever its request code, answers the pending callbacks with
        // null, so the page's file input is not left waiting.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first item's compressed path is used; maxSelectNum(1) in showFileChooser
            // limits the picker to one image.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path = selectList.get(0).getCompressPath();
            File file = new File(path);
            Uri imgUri = Uri.fromFile(file);
            Log.e("tag", imgUri.toString());
            Uri[] uri = {imgUri};
            // Each callback is answered once and then cleared, so a later result cannot reach an
            // input that was already answered.
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(imgUri);
                uploadMessage = null;
            }
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(uri);
                uploadMessageAboveL = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blank content is loaded and history cleared before the view is detached from its
            // parent and destroyed. webView is then nulled so a later reload is skipped.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();//清除历史记录

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Unregisters before super.onDestroy so no further events reach the torn-down page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 将权限请求结果交给权限分发类处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to WebImagePermissions, which calls saveImage or the denied or
        // never-ask handler for this request.
        WebImagePermissions.handleStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     * 收到SignEvent后重新加载WebView
     *
     * @param signEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSign(SignEvent signEvent) {
        if (signEvent == null) {
            return;
        }
        // Any SignEvent reloads the current page, whatever it carries.
        reloadWebView();
    }


    /**
     * 处理微信支付状态事件
     * 根据支付结果进行相应处理
     *
     * @param event 微信支付状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayStateEvent(WechatPayStateEvent event) {
        if (event == null) {
            return;
        }
        // 0 means success, -1 failure and -2 cancel; any other state is ignored and the page stays
        // open.
        switch (event.state) {
            case 0://支付成功
                // Reports the trade number to the server, then opens the result page in a new
                // WebActivity and closes this one.
                notifyPayFinished();
                // Appends the query by string concatenation; for user 42 the URL ends in
                // &userId=42&ip= followed by the device IP.
                String res_url = ApiEndpoints.RESULT_PAGE_URL + "&userId=" + loginUserId + "&ip=" + SystemUtils.getIpAddress();
                //0支付成功 -1失败 -2取消支付
                ARouter.getInstance()
                        .build("/workapp/appWeb")
                        .withString("url", res_url)
                        .navigation();
                finish();
                break;
            case -1://支付失败
                // Failure only shows a toast and closes the page, with no server call.
                SystemUtils.showToast("支付出错");
                finish();
                break;
            case -2://取消支付
                SystemUtils.showToast("您取消了支付");
                // On cancel the waiting-payment page is opened with the same userId and ip suffix
                // as the success page.
                String wait_pay_url = ApiEndpoints.WAIT_PAY_URL + "&userId=" + loginUserId + "&ip=" + SystemUtils.getIpAddress();
                ARouter.getInstance()
                        .build("/workapp/appWeb")
                        .withString("url", wait_pay_url)
                        .navigation();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        Log.e("tag", "5.0以下web上传");
        // Stores the callback for onActivityResult to answer.
        uploadMessage = uploadMsg;
    }

    @Override
    public void showFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
                                WebChromeClient.FileChooserParams fileChooserParams) {
        Log.e("tag", "5.0以上web上传");
        // Stored before the picker opens, so onActivityResult can answer it with the chosen image,
        // or with null on cancel.
        uploadMessageAboveL = filePathCallback;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部PictureMimeType.ofAll()、图片PictureMimeType.ofImage()、视频PictureMimeType.ofVideo()、音频PictureMimeType.ofAudio()
                .theme(R.style.picture_default_style)
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .compress(true) // 是否压缩 true or false
                .previewEggs(true)//预览时底部是否显示所有图片 true or false
                .minimumCompressSize(500)// 将小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A bitmap arriving through BitmapCallback is saved only after the permission check, which
        // may show the rationale first.
        WebImagePermissions.saveBitmapWithPermissionCheck(this, bitmap);
    }

    @OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    void showStorageRationale(PermissionRequest request) {
        // The pop-up either continues the system permission request (proceed) or drops it
        // (cancel), and cancel leads to onStoragePermissionDenied.
        MessagePop opreatePop = new MessagePop(WebActivity.this);
        opreatePop.setContent("保存相册需要赋予此权限");
        opreatePop.setConfirmText("授权");
        opreatePop.setCancelText("拒绝");
        opreatePop.show(getWindow().getDecorView());
        opreatePop.setOnPopClickListener(new MessagePop.OnPopClickListener() {
            @Override
            public void onConfirm() {
                request.proceed();
            }

            @Override
            public void cancel() {
                request.cancel();
            }
        });
    }

    /**
     * An inner class, so it can read the activity's userId and loginUserId and start activities
     * from it.
     */
    class AppWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.e("onLoadResource", "url：   " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, WebActivity.this.url);
            // After each load, the title bar takes the page title and the page's getFromAndroid is
            // called with userId. For userId 42 this runs javascript:getFromAndroid("42"), and a
            // null userId is passed as the text "null".
            TitleBarStyleUtils.setTitle(WebActivity.this, view.getTitle());
            String jsMethod = "javascript:getFromAndroid(\"" + userId + "\")";
            view.loadUrl(jsMethod);
            if (url.contains("access_token")) {
                Log.e("tag", "包含：   access_token");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (url.contains("access_token")) {
                Log.e("tag", "开始的时候包含：   access_token");
            }
            // Runs on every page start, redirects included, so a callback URL carrying the token
            // is handled as soon as navigation reaches it.
            handleAuthCallback(url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel();
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                openExternalApp(url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        private void openExternalApp(String url) {
            try {
                SystemUtils.showToast("尝试打开外部应用");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no app can handle the URI, startActivity throws, and the catch below shows
                // the not-installed toast.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                WebActivity.this.startActivity(intent);
            } catch (Exception e) {
                SystemUtils.showToast("您还未安装客户端");
            }
        }
    }

    private void handleAuthCallback(String url) {
        // Reads key=value pairs from the fragment after '#'. Example:
        // ...#access_token=abc&taobao_user_id=7 splits into "access_token=abc" and
        // "taobao_user_id=7", and then calls authorize("abc", "7").
        if (url.contains("access_token") || url.contains("taobao_user_id")) {
            Log.e("tag", "包含：   access_token 或 taobao_user_id");
            try {
                //解碼url
                String decode = URLDecoder.decode(url, "UTF-8");
                Log.e("tag", "解码后：   url长度 " + decode.length());
                Map<String, String> map = new HashMap<>();
                //使用# 切割 再使用 & 切割
                String[] split = decode.split("#");
                //取到#后面的内容
                String hashStr = split.length > 1 ? split[1] : "";
                //切割成一个数组
                String[] split1 = hashStr.split("&");
                for (int i = 0; i < split1.length; i++) {
                    if (split1[i].contains("access_token") || split1[i].contains("taobao_user_id")) {
                        // The value is the text between the first and second '='. Pieces without a
                        // value are skipped, and a repeated key keeps its last value.
                        String[] data = split1[i].split("=");
                        if (data.length > 1) {
                            map.put(data[0], data[1]);
                        }
                    }
                }
                // Both keys are required; a URL with only one of them does nothing.
                if (!map.isEmpty() && map.containsKey("access_token") && map.containsKey("taobao_user_id")) {
                    String access_token = map.get("access_token");
                    String taobao_open_uid = map.get("taobao_user_id");
                    Log.e("tag", "access_token-----------***");
                    Log.e("tag", "taobao_open_uid-----------" + taobao_open_uid);
                    Log.e("tag", "userId-----------" + loginUserId);
                    authorize(access_token, taobao_open_uid);
                }
                Log.e("tag", "map：   " + map.keySet());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private void authorize(String token, String tbUserId) {
        // Sends the token, tbUserId and logged-in userId as query parameters. On success it stores
        // tbAuthorization as 1, posts AuthorizedSuccessEvent with afterAuthorizedAction, and
        // closes this page. Errors go to WebErrorHandler2, built with this activity.
        String userAuthUrl = ApiEndpoints.FEEDBACK_SESSION_URL;
        RxHttp.get(userAuthUrl)
                .add("token", token)
                .add("tbUserId", tbUserId)
                .add("userId", loginUserId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(o -> {
                    Log.e("tag", "接口授权成功-----------" + o);
                    PreferenceUtils.put("tbAuthorization", 1);
                    EventBus.getDefault().post(new AuthorizedSuccessEvent(afterAuthorizedAction));
                    finish();
                }, new WebErrorHandler2(this));
    }

    /**
     * 授权接口失败时的处理
     *
     * @param errorInfo 错误信息
     */
    public void onAuthFailed(ErrorInfo errorInfo) {
        // Reports the failure twice, through ErrorInfo.show and a toast with the message, then
        // closes the page.
        Log.e("tag", "接口授权失败 错误信息-----------" + errorInfo.getErrorMsg());
        errorInfo.show();
        SystemUtils.showToast("授权失败," + errorInfo.getErrorMsg());
        finish();
    }

}
