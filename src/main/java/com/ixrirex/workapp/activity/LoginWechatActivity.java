/*
 * Drives the login screen: a WeChat login, a carrier one-tap phone login through
 * PhoneNumberAuthHelper, or a jump to the code-login route. onCreate starts four independent jobs:
 * fetching the one-tap SDK key, reading an invite code from assets, checking the server's version
 * mark and requesting location permission. Each of them fills a field that the later login steps
 * read. A phone token (from the SDK callback) or a WeChat code (from an EventBus event) is posted
 * to the server. The shared handle*Result logic then sends a status-0 account to invite-code or
 * password setup, and any other account to a user-info fetch followed by the main or
 * version-control page.
 */
package com.ixrirex.workapp.activity;

import android.Manifest;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.android.walle.WalleChannelReader;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.AliLoginKeyEntity;
import com.ixrirex.workapp.entity.LoginWechatCodeEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.entity.VersionControlEntity;
import com.ixrirex.workapp.eventbus.GetWechatLoginCodeEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.rxhttp.OnError;
import com.ixrirex.workapp.share.WXLogin;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.dialog.LoadingDialog2;

import io.reactivex.functions.Consumer;

import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements AMapLocationListener so that the location client started in startLocation reports
 * back through onLocationChanged on this instance.
 */
@RuntimePermissions
@Route(path = "/workapp/login_use_wechat", extras = 1)
public class LoginWechatActivity extends StatusBarCompatActivity implements AMapLocationListener {
    @BindView(R.id.tv_login_wechat_button)
    TextView tvLoginWechatButton;
    @BindView(R.id.tv_login_use_phone)
    TextView tvLoginUsePhone;
    @BindView(R.id.tv_login_use_code)
    TextView tvLoginUseCode;
    @BindView(R.id.top_view)
    View topView;
    /*用户地址*/
    private String address = "";
    /**
     * The loading dialog is created on first use by showLoading3 and reused afterwards; onDestroy
     * dismisses it and drops the reference.
     */
    private LoadingDialog2 loadingDialog3;
    /*定位*/
    private AMapLocationClient locationClient;
    private TokenResultListener tokenListener;
    /**
     * Holds the key returned by /login/phone/key; initAuthHelper passes it to the SDK, so it is
     * only set once that request has succeeded.
     */
    private String authSdkInfo;
    /**
     * Stays null until requestAliLoginKey's response arrives; startOneKeyLogin checks for that
     * case.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * configAuthPage reads this as the one-tap button label, so whatever it holds when the auth
     * page is configured is what the button shows.
     */
    private String logBtnText = "本机号码一键登录";
    /**
     * Set by readInviteCodeFromAssets; "-1" marks a failed read, and both result handlers compare
     * against it before sending a referrer code.
     */
    private String inviteCode;
    /*检测版本*/
    private boolean isLocalEqualsMarket = false;

    /**
     * Posts the one-tap token together with address, IP and install channel. The response is
     * delivered on the main thread and tied to this activity's lifecycle, so it is dropped once
     * the activity is destroyed.
     */
    private void loginWithToken(String token) {
        showLoading3();
        RxHttp.postJson("/login/phone/login")
                .setAssemblyEnabled(false)
                .add("code", token)
                .add("source", 3)
                .add("address", address)//安卓传 地址
                .add("ip", SystemUtils.getLocalHostIp())//IP地址
                .add("market", WalleChannelReader.getChannel(this, "Others"))
                .asResponse(LoginWechatCodeEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    Log.e("login", "address--------------------------" + address);
                    Log.e("login", "ip--------------------------" + SystemUtils.getLocalHostIp());
                    Log.e("login", "userId--------------------------" + entity.getUserId());
                    Log.e("login", "isH5--------------------------" + entity.getIsH5());
                    // The loading dialog shown above is still up here; handlePhoneLoginResult
                    // hides it on each branch it completes.
                    handlePhoneLoginResult(entity);
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        hideLoading2();
                        error.show();
                    }
                });
    }

    /**
     * Same request shape as loginWithToken, but against the WeChat endpoint and without showing a
     * loading dialog first. The code arrives via onGetWechatLoginCodeEvent.
     */
    private void loginWithWechatCode(String wxLoginCode) {
        RxHttp.postJson("/wx/app/login")
                .setAssemblyEnabled(false)
                .add("code", wxLoginCode)
                .add("source", 3)
                .add("address", address)//安卓传 地址
                .add("ip", SystemUtils.getLocalHostIp())//IP地址
                .add("market", WalleChannelReader.getChannel(this, "Others"))
                .asResponse(LoginWechatCodeEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    Log.e("login", "address--------------------------" + address);
                    Log.e("login", "ip--------------------------" + SystemUtils.getLocalHostIp());
                    Log.e("login", "userId--------------------------" + entity.getUserId());
                    Log.e("login", "isH5--------------------------" + entity.getIsH5());
                    handleWechatLoginResult(entity);
                }, (OnError) error -> error.show()
                );
    }

    /**
     * authHelper is assigned only after requestAliLoginKey succeeds, so a tap on the phone button
     * before that response arrives only shows a message.
     */
    private void startOneKeyLogin() {
        if (authHelper == null) {
            SystemUtils.showShortToast("授权失败,请切换到其他方式登录");
            return;
        }
        // The no-argument check returns whether one-tap auth is usable on this device and network
        // right now.
        final boolean authLoginAvable = authHelper.checkEnvAvailable();
        if (authLoginAvable) { //终端支持认证能力则拉起授权页
            showLoading3();
            // The page must be configured before getLoginToken, because the token request brings
            // up the auth page using the current config.
            configAuthPage();
            // The result arrives asynchronously in tokenListener's onTokenSuccess or
            // onTokenFailed, both of which hide the loading dialog shown just above.
            authHelper.getLoginToken(this, 5000);
        } else { //终端不支持认证能力或环境检查存在问题则提示并关闭授权页
            SystemUtils.showLongToast("本机不可用,请检查是否插卡或是否开启了4G网络");
            authHelper.quitLoginPage();
        }
    }

    /**
     * Loads the profile, stores it through UserManager, then routes by the isLocalEqualsMarket
     * preference that checkAppVersion wrote. This activity is closed only on success.
     */
    private void loadUserInfoAndEnter() {
        showLoading3();
        RxHttp.get("/setting/information")
                .asResponse(UserInfoEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    UserManager.getInstance().saveUserInfo(this, entity);
                    /*本地版本与市场版本一致时 进入版本控制页面*/
                    if (PreferenceUtils.getBoolean("isLocalEqualsMarket", false)) {
                        ARouter.getInstance().build("/workapp/VERSION_CONTROL_PAGE").navigation();
                    } else {
                        ARouter.getInstance().build("/workapp/mainPage").navigation();
                    }
                    // Closing here keeps the login screen out of the back stack once the user is
                    // in.
                    finish();
                }, (OnError) this::onWechatLoginError);
    }

    /**
     * Destroys the client and nulls it, so onStop's null check is skipped after release and a
     * second call does nothing.
     */
    private void releaseLocationClient() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * The only place authSdkInfo gets its value. On success it immediately builds the auth helper;
     * no error consumer is given for a failed request.
     */
    private void requestAliLoginKey() {
        RxHttp.get("/login/phone/key")
                .add("type", 1)
                .asResponse(AliLoginKeyEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(aliLoginKeyEntity -> {
                    authSdkInfo = aliLoginKeyEntity.key;
                    initAuthHelper();
                });
    }

    /**
     * Reads the whole invitecode.txt asset as text in 1024-byte chunks. Any failure, including a
     * missing file, leaves inviteCode as "-1".
     */
    private void readInviteCodeFromAssets() {
        AssetManager am = getAssets();
        InputStream is = null;
        try {
            is = am.open("invitecode.txt");
            byte[] bytes = new byte[1024];
            StringBuffer sb = new StringBuffer();
            int b = -1;
            // read returns the number of bytes filled, so only that many are decoded each round;
            // -1 ends the loop at end of stream.
            while ((b = is.read(bytes)) != -1) {
                sb.append(new String(bytes, 0, b));
            }
            inviteCode = sb.toString();
        } catch (Exception e) {
            inviteCode = "-1";
            e.printStackTrace();
        }
    }

    /**
     * Builds the token listener, registers it on the SDK singleton and hands over the key. It runs
     * once the key response arrives, after which startOneKeyLogin can proceed.
     */
    private void initAuthHelper() {
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                Log.e("token", "onTokenFailed:" + s);
                // The SDK callback may not be on the main thread, so dialog and toast work is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();

                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(s, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The failure payload is JSON; if it cannot be parsed, tokenRet stays null
                        // and none of the code branches run, but the auth page is still closed
                        // below.
                        if (tokenRet != null && "600011".equals(tokenRet.getCode())) {
                            SystemUtils.showShortToast("授权失败,请切换到其他方式登录");
                        } else if (tokenRet != null && "700001".equals(tokenRet.getCode())) {
                            ARouter.getInstance().build("/workapp/appLogin").navigation();
                        } else if (tokenRet != null && "600015".equals(tokenRet.getCode())) {
                            SystemUtils.showLongToast("连接超时,请检查是否切换到4G网络或选择其他方式登录");
                        }
                        // Runs on every failure, whatever the code, so the SDK's auth page never
                        // stays open after a failed attempt.
                        authHelper.quitLoginPage();
                        Log.e("token", "token:失败\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
                    }
                });
                // Runs on the callback thread, not inside the posted Runnable, so the label is
                // reset before the UI work happens.
                logBtnText = "本机号码一键登录";
            }

            @Override
            public void onTokenSuccess(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("token", "onTokenSuccess");
                        hideLoading2();
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(s, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {

                        }
                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                        }

                        if (tokenRet != null && "600011".equals(tokenRet.getCode())) {
                        }

                        // Only this code leads to a server login; the page is closed first, then
                        // the token is posted by loginWithToken.
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            String token = tokenRet.getToken();
                            Log.e("token", "token:获取成功");
                            authHelper.quitLoginPage();
                            loginWithToken(token);
                        }
                    }
                });
            }
        };
        // The same listener is passed to getInstance and setAuthListener, so both registration
        // paths report to it.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.setAuthListener(tokenListener);

        authHelper.setAuthSDKInfo(authSdkInfo);
        // This overload takes the login service type and returns nothing here; startOneKeyLogin
        // later calls the no-argument form to get a usable boolean.
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    /**
     * Called on every one-tap attempt. It clears earlier registrations first, so repeated taps
     * leave only one custom layout attached.
     */
    private void configAuthPage() {
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_login_ali, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        View wechatloginButton = view.findViewById(R.id.tv_login_use_wechat);
                        // The custom layout's WeChat and back views both just close the auth page,
                        // which returns the user to this screen.
                        wechatloginButton.setOnClickListener(view1 -> authHelper.quitLoginPage());
                        View iv_login_user_phone_back = view.findViewById(R.id.iv_login_user_phone_back);
                        iv_login_user_phone_back.setOnClickListener(view1 -> authHelper.quitLoginPage());
                    }
                })
                .build());
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                /*顶部布局重叠 隐藏*/
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setSloganTextColor(getResources().getColor(R.color.transparent))
                /*切换账号*/
                .setSwitchAccText("其他号码登录")
                .setLogBtnBackgroundPath("bg_round_login_button_22dp")
                .setLogBtnHeight(44)
                .setLogBtnText(logBtnText)
                .setLogBtnTextSize(16)
                /*手机号*/
                .setNumberSize(18)
                .setNumberColor(getResources().getColor(R.color.gray_32))
                /*按钮里面的字*/
                .setLogBtnTextColor(getResources().getColor(R.color.white))
                .setLogBtnMarginLeftAndRight(38)
                .setSwitchAccTextColor(getResources().getColor(R.color.black))
                .setSwitchAccTextSize(13)
                .setStatusBarColor(getResources().getColor(R.color.transparent))
                .setLightColor(true)
                .setWebViewStatusBarColor(getResources().getColor(R.color.transparent))

                /*隐藏自带头部*/
                .setNavHidden(true)
                /*设置服务协议*/
                .setAppPrivacyOne("《示例平台条款》", com.ixrirex.workapp.config.ApiEndpoints.DEFAULT_DOMAIN + "/protocol/#/service")
                /*隐私政策*/
                .setAppPrivacyTwo("《示例隐私条款》", com.ixrirex.workapp.config.ApiEndpoints.DEFAULT_DOMAIN + "/protocol/#/privacy")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setCheckboxHidden(true)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")

                /*协议颜色*/
                .setAppPrivacyColor(
                        getResources().getColor(R.color.color_gray_64),
                        getResources().getColor(R.color.black))

                /*协议大小*/
                .setPrivacyTextSize(11)
                .create());
    }

    /**
     * Stores the server's version mark and records whether it equals the local constant, both in a
     * field and in the isLocalEqualsMarket preference. The two post-login navigations read that
     * preference. Request errors are ignored, leaving the earlier stored value in place.
     */
    private void checkAppVersion() {
        RxHttp.get("/version/routine")
                .add("platform", "android")
                .setAssemblyEnabled(false)
                .asResponse(VersionControlEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<VersionControlEntity>() {
                    @Override
                    public void accept(VersionControlEntity versionControlEntity) throws Exception {
                        PreferenceUtils.put("version", versionControlEntity.getMark());
                        versionControlEntity.getMarkNum();
                        String mark = versionControlEntity.getMark();
                        String newVersion = "1.0.25";
                        // The dot is escaped because split takes a regex.
                        String[] split = mark.split("\\.");
                        String[] split2 = newVersion.split("\\.");
                        // Joins the three parts without separators. For example, "1.0.25" becomes
                        // "1025", which is parsed to 1025 and compared with the same transform of
                        // the local constant.
                        String aaa = split[0] + split[1] + split[2];
                        String bbb = split2[0] + split2[1] + split2[2];
                        int aa = Integer.parseInt(aaa);
                        int bb = Integer.parseInt(bbb);
                        boolean isEquals = bb == aa;
                        isLocalEqualsMarket = isEquals;
                        // If this request has not finished before login completes, the navigation
                        // reads whatever value an earlier run stored, or false on a first run.
                        PreferenceUtils.putBoolean("isLocalEqualsMarket", isEquals);
                    }
                }, (OnError) error -> {
                });
    }

    /**
     * Creates a high-accuracy location client that reports to this activity every 5000 ms. Any
     * exception from setup is swallowed, leaving address empty.
     */
    private void startLocation() {
        try {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption mOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mOption.setInterval(5000);
            locationClient.setLocationOption(mOption);
            // Updates keep arriving until onLocationChanged gets a fix with error code 0, or
            // onStop or onDestroy stops the client.
            locationClient.startLocation();
        } catch (Exception e) {
        }
    }

    /**
     * Makes topView stand in for the status bar height and sets dark status-bar text with a white
     * navigation bar.
     */
    protected void getHandler() {
        ImmersionBar.with(this)
                .statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    public void hideLoading2() {
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
    }

    /**
     * 获取地理位置
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void locate() {
        startLocation();
    }

    public void showLoading3() {
        // The dialog is built once with the inherited context and reused, so repeated calls show
        // the same instance.
        if (loadingDialog3 == null)
            loadingDialog3 = new LoadingDialog2(context, getResources().getColor(R.color.gray_6d));
        loadingDialog3.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wechat);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        requestAliLoginKey();
        readInviteCodeFromAssets();

        checkAppVersion();
        // The generated dispatcher runs locate only when the coarse-location permission is held or
        // granted. Without it, address stays empty in every login request.
        LoginWechatActivityPermissionsDispatcher.locateWithPermissionCheck(this);
        getHandler();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        hideLoading2();
        // Dropping the reference after dismissing means a showLoading3 call after this point would
        // build a new dialog.
        loadingDialog3 = null;

        releaseLocationClient();
    }

    /**
     * Receives the WeChat authorization code on the main thread while this activity is registered,
     * between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWechatLoginCodeEvent(GetWechatLoginCodeEvent event) {
        if (event == null) {
            return;
        }

        String wxLoginCode = event.getCode();
        // A null or empty code is ignored, so no login request is sent.
        if (TextUtils.isEmpty(wxLoginCode)) {
            return;
        }

        loginWithWechatCode(wxLoginCode);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the generated dispatcher, which calls locate or the denied and
        // never-ask handlers below.
        LoginWechatActivityPermissionsDispatcher.onRequestPermissionsResult(
                this, requestCode, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here pauses updates while the screen is hidden; the client itself is released
        // only in onDestroy.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @OnClick({
            R.id.tv_login_wechat_button,
            R.id.tv_login_use_phone,
            R.id.tv_login_use_code,
            R.id.tv_service_protocol,
            R.id.tv_privacy_protocol,
            R.id.iv_login_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_wechat_button:
                WXLogin wxLogin = new WXLogin(this);
                wxLogin.login();
                break;
            case R.id.tv_login_use_phone:
                // The button label is reset before the auth page is configured, so an earlier
                // change does not carry over.
                logBtnText = "本机号码一键登录";
                startOneKeyLogin();
                break;
            case R.id.tv_login_use_code:
                ARouter.getInstance().build("/workapp/appLogin").navigation();
                break;
            case R.id.tv_service_protocol:
                ARouter.getInstance().build("/workapp/appWeb")
                        .withString("url", com.ixrirex.workapp.config.ApiEndpoints.DEFAULT_DOMAIN + "/protocol/#/service")
                        .navigation();
                break;
            case R.id.tv_privacy_protocol:
                ARouter.getInstance().build("/workapp/appWeb")
                        .withString("url", com.ixrirex.workapp.config.ApiEndpoints.DEFAULT_DOMAIN + "/protocol/#/privacy")
                        .navigation();
                break;
            case R.id.iv_login_back:
                onBackPressed();
                break;
        }
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationPermissionDenied() {
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showLocationRationale(PermissionRequest request) {
        // Continues the permission request at once, without showing an explanation first.
        request.proceed();
    }

    /**
     * Routes a phone-login response. User status 0 goes to invite-code or password setup; any
     * other status loads the profile and enters the app. A null entity returns with the loading
     * dialog still shown.
     */
    private void handlePhoneLoginResult(LoginWechatCodeEntity entity) {
        if (entity == null) {
            return;
        }

        PreferenceUtils.put("user_id", entity.getUserId());
        if (entity.getUserStatus() == 0) {
            hideLoading2();
            // With no readable invite code, isH5 equal to 1 goes to password setup (still passing
            // "-1" as the code), and other values go to manual invite-code entry.
            if (inviteCode.equals("-1")) {
                if (entity.getIsH5() == 1) {
                    ARouter.getInstance().build("/workapp/settingPassword")
                            .withString("invititonCode", inviteCode)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/workapp/inviteCode").navigation();
                }
            } else {
                // A readable invite code is submitted first; password setup opens only if that
                // request succeeds.
                RxHttp.postJson("/login/referrer/code")
                        .add("invitationCode", inviteCode)
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(s -> {
                            // Navigation waits 1000 ms on the inherited handler after the referrer
                            // request succeeds.
                            handler.postDelayed(() -> {
                                ARouter.getInstance().build("/workapp/settingPassword")
                                        .withString("invititonCode", inviteCode)
                                        .navigation();
                            }, 1000);
                        }, (OnError) error -> error.show());
            }
        } else {
            // Same flow as loadUserInfoAndEnter, but errors go to onPhoneLoginError and the
            // loading dialog is already showing from loginWithToken.
            RxHttp.get("/setting/information")
                    .asResponse(UserInfoEntity.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(entity1 -> {
                        hideLoading2();
                        UserManager.getInstance().saveUserInfo(this, entity1);
                        if (PreferenceUtils.getBoolean("isLocalEqualsMarket", false)) {
                            ARouter.getInstance().build("/workapp/VERSION_CONTROL_PAGE").navigation();
                        } else {
                            ARouter.getInstance().build("/workapp/mainPage").navigation();
                        }
                        finish();
                    }, (OnError) this::onPhoneLoginError);
        }
    }

    /**
     * The WeChat counterpart of handlePhoneLoginResult, with the same status-0 routing. The
     * status-0 branch here does not touch the loading dialog, since loginWithWechatCode never
     * showed one.
     */
    private void handleWechatLoginResult(LoginWechatCodeEntity entity) {
        if (entity == null) {
            return;
        }

        PreferenceUtils.put("user_id", entity.getUserId());
        logBtnText = "本机号码一键登录";
        if (entity.getUserStatus() == 0) {
            if (inviteCode.equals("-1")) {
                if (entity.getIsH5() == 1) {
                    ARouter.getInstance().build("/workapp/settingPassword")
                            .withString("invititonCode", inviteCode)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/workapp/inviteCode").navigation();
                }
            } else {
                RxHttp.postJson("/login/referrer/code")
                        .add("invitationCode", inviteCode)
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(s -> {
                            handler.postDelayed(() -> {
                                ARouter.getInstance().build("/workapp/settingPassword")
                                        .withString("invititonCode", inviteCode)
                                        .navigation();
                            }, 1000);
                        }, (OnError) error -> error.show());
            }
        } else {
            // This shows its own loading dialog, because none was shown for the WeChat request.
            loadUserInfoAndEnter();
        }
    }

    /**
     * Used as the error handler for loadUserInfoAndEnter: it hides the loading dialog, then shows
     * the error.
     */
    public void onWechatLoginError(ErrorInfo error) throws Exception {
        hideLoading2();

        error.show();
    }

    public void onPhoneLoginError(ErrorInfo error) throws Exception {
        hideLoading2();

        error.show();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        try {
            // Error code 0 is the only case that updates the address; failed fixes are ignored and
            // updates continue.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                address = aMapLocation.getAddress();//地址。
                // Stopping after the first good fix keeps address fixed for the rest of the
                // session.
                locationClient.stopLocation();//关闭定位,不再定位
            }
        } catch (Exception e) {

        }
    }
}
