/*
 * Runs SMS-code login. The user enters a phone number, requests a code and then submits phone and
 * code. On success the screen either starts new-user setup or loads the user profile and moves on
 * to the main or version-control page. Location is requested through a permission check at start,
 * and the first successful fix fills address, which the login request sends. A loading dialog is
 * shown before each request and dismissed through getHandler in the success callbacks and the
 * error methods. inviteCode is read from a bundled asset on each login tap and steers the new-user
 * branch.
 */
package com.ixrirex.workapp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.LoginEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.PhoneUtils;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.ActivityStack;
import com.ixrirex.workapp.widget.CountdownTimer;
import com.ixrirex.workapp.widget.dialog.LoadingDialog2;

import java.io.InputStream;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/appLogin", extras = 1)
@RuntimePermissions
public class LoginActivity extends BaseActivity2 implements AMapLocationListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.tv_server_host)
    TextView tvChangeServerHost;
    @BindView(R.id.btn_login)
    TextView tvBtnLogin;
    private CountdownTimer countDownTimer;
    private AMapLocationClient locationClient;
    /**
     * Text of the invitecode.txt asset, or "-1" when it cannot be read; it is null until the first
     * login tap in this instance.
     */
    private String inviteCode;
    /**
     * Filled by onLocationChanged from the first successful fix; it stays empty if location never
     * succeeds and is sent as is with login.
     */
    private String address = "";
    private LoadingDialog2 loadingDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initStatusBar();
        hideServerHost();
        initListener();
        LoginLocationPermissionHelper.showLocationWithPermissionCheck(this);
    }

    /**
     * Only on success are the dialog dismissed and the 60-second resend lock started, so a failed
     * request leaves the button usable; setAssemblyEnabled(false) skips RxHttp's common-parameter
     * assembly for this call.
     */
    private void sendSms(String phone) {
        showLoading2();
        RxHttp.get("/login/ali/sms")
                .setAssemblyEnabled(false)
                .add("phone", phone)
                .asResponse(String.class).as(RxLife.asOnMain(this))
                .subscribe(sendCode -> {
                    getHandler();
                    SystemUtils.showShortToast("验证码发送成功");
                    startCountDown();
                }, new LoginSendCodeErrorHandler(this));
    }

    @OnClick({R.id.btn_get_code, R.id.tv_server_host, R.id.btn_login, R.id.ll_content, R.id.tv_service_protocol, R.id.tv_privacy_protocol, R.id.iv_login_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both checks run before any request, so an empty or malformed number never reaches
            // the server.
            case R.id.btn_get_code:
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, R.string.input_phone, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    Toast.makeText(this, R.string.input_phone_format_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                sendSms(phone);
                break;
            case R.id.tv_server_host://切换环境
                // The stored index (default 0) preselects the dialog. A choice is saved, written
                // to ApiEndpoints.CURRENT_ENV and applied by selectDomainForEnv before the label
                // changes. which indexes both server_host_option and server_host_tip, so their
                // entries need the same order. hideServerHost hides this entry in onCreate.
                int currentHost = PreferenceUtils.getInt("server_host", 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("switch server host")
                        .setSingleChoiceItems(R.array.server_host_option, currentHost, (dialog, which) -> {
                            PreferenceUtils.putInt("server_host", which);
                            ApiEndpoints.CURRENT_ENV = which;
                            ApiEndpoints.selectDomainForEnv();
                            String[] array = getResources().getStringArray(R.array.server_host_tip);
                            tvChangeServerHost.setText("Click me to switch host! (Currently " + array[which] + ")");
                            dialog.dismiss();
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.btn_login:
                // Reading the invite code first, before any validation, means inviteCode is
                // non-null by the time login's success callback compares it with "-1".
                readInviteCode();
                phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    SystemUtils.showShortToast(R.string.input_phone);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    SystemUtils.showShortToast(R.string.input_code);
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    SystemUtils.showShortToast(R.string.input_phone_format_error);
                    return;
                }
                // The code must be exactly six characters; a five-digit entry, for example, stops
                // here with an error toast.
                if (code.length() != 6) {
                    SystemUtils.showShortToast(R.string.input_sms_code_error);
                    return;
                }
                ActivityStack.getInstance().hideKeyboard(this);
                login(code, phone);
                break;
            case R.id.ll_content:
                ActivityStack.getInstance().hideKeyboard(this);
                break;
            case R.id.tv_service_protocol:
                // Both protocol pages open through the /workapp/appWeb route, with a url made of
                // ApiEndpoints.DEFAULT_DOMAIN plus a fragment path.
                ARouter.getInstance().build("/workapp/appWeb").withString("url", ApiEndpoints.DEFAULT_DOMAIN + "/protocol/#/service").navigation();
                break;
            case R.id.tv_privacy_protocol:
                ARouter.getInstance().build("/workapp/appWeb").withString("url", ApiEndpoints.DEFAULT_DOMAIN + "/protocol/#/privacy").navigation();
                break;
            case R.id.iv_login_back:
                finish();
                break;
        }
    }

    private void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the trimmed number reaches 11 characters, focus moves to the code field;
                // this fires again on any later edit that leaves the length at 11.
                if (s.toString().trim().length() == 11) {
                    etCode.requestFocus();
                }
            }
        });
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // The client is fully released and nulled, so onStop's null check skips it afterwards.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 邀请码
     */
    private void readInviteCode() {
        // Reads the whole asset in 1024-byte chunks, decoding each chunk with the platform
        // charset. Any failure, including a missing asset, sets inviteCode to "-1", so callers see
        // one value meaning no code.
        AssetManager mAssetManager = getAssets();
        try {
            //将获取的内容写入StringBuffer
            InputStream inputStream = mAssetManager.open("invitecode.txt");
            byte[] buffer = new byte[1024];
            int len = -1;
            StringBuffer sbBuffer = new StringBuffer();
            while ((len = inputStream.read(buffer)) != -1) {
                sbBuffer.append(new String(buffer, 0, len));
            }
            inviteCode = sbBuffer.toString();
        } catch (Exception e) {
            inviteCode = "-1";
            e.printStackTrace();
        }
    }

    /**
     * 隐藏环境切换入口
     */
    private void hideServerHost() {
        tvChangeServerHost.setVisibility(View.GONE);
    }

    /**
     * 设置沉浸式样式
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .addTag("login_page")
                .statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // The label shows 60 before the timer starts. Ticks are ignored once the activity is
        // destroyed or the button is unbound. At 0 the button is re-enabled with its original
        // text; otherwise it shows the remaining seconds, for example 42.
        btnGetCode.setEnabled(false);
        btnGetCode.setText(String.format(getString(R.string.remain_time_format), 60));
        countDownTimer = new CountdownTimer(60L, remainingTime -> {
            if (isDestroyed()) {
                return;
            }
            if (null == btnGetCode) {
                return;
            }
            if (remainingTime == 0) {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("获取验证码");
            } else {
                btnGetCode.setEnabled(false);
                btnGetCode.setText(String.format(getString(R.string.remain_time_format), remainingTime));
            }
        });
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Location is released and the countdown halted before the superclass teardown, so neither
        // keeps running after this screen is gone.
        stopLocation();
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only type 2 triggers the profile load, and an absent extra reads as -1. Like the
        // returning-user login path, it saves the profile, picks the version-control or main page
        // by the isLocalEqualsMarket flag and closes this screen.
        int type = intent.getIntExtra("type", -1);
        if (type == 2) {
            RxHttp.get("/setting/information")//获取用户基本信息
                    .asResponse(UserInfoEntity.class).as(RxLife.asOnMain(this))
                    .subscribe(info -> {
                        // inviteCode is null if no login tap has happened in this instance and
                        // "-1" if the asset was unreadable; only a real code overrides the
                        // server's invitation code.
                        if (inviteCode != null && !inviteCode.equals("-1")) {
                            info.setInvitationCode(inviteCode);
                        }
                        UserManager.getInstance().saveUserInfo(this, info); // 保存用户信息

                        if (PreferenceUtils.getBoolean("isLocalEqualsMarket", false)) {
                            ARouter.getInstance().build("/workapp/VERSION_CONTROL_PAGE").navigation();
                        } else {
                            ARouter.getInstance().build("/workapp/mainPage").navigation();//跳转主页面
                        }

                        finish();
                    }, new LoginUserInfoErrorHandler(this));
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded to LoginLocationPermissionHelper, which handles the location
        // permission outcome.
        LoginLocationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    void requestLocation() {
        startLocation();
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationPermissionDenied() {
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onLocationRationale() {
    }

    void onLocationNeverAskAgain() {
    }

    /**
     * Requests high-accuracy updates every 5 * 1000 = 5000 ms until onLocationChanged stops them
     * after the first good fix. Any exception during setup is swallowed, which leaves address
     * empty.
     */
    private void startLocation() {
        //初始化client
        try {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(5 * 1000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The dialog is created on the first call and reused afterwards.
     */
    public void showLoading2() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog2(context, getResources().getColor(R.color.gray_6d));
        }

        loadingDialog2.show();
    }

    public void getHandler() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    public void onSendCodeError(ErrorInfo error) throws Exception {
        getHandler();
        error.show();
    }


    /**
     * Sends the current address, which is empty if there is no fix yet, along with the local IP
     * and the Walle channel, falling back to "Others" when none is set. user_id is stored before
     * branching, so both the new-user path (userStatus 0) and the returning-user path have it.
     */
    private void login(String loginCode, String phone) {
        showLoading2();
        RxHttp.postJson("/login/login")
                .setAssemblyEnabled(false)
                .add("code", loginCode)
                .add("phone", phone)
                .add("address", address)
                .add("ip", SystemUtils.getLocalIp())
                .add("loginType", 1)
                .add("source", 3)
                .add("market", com.meituan.android.walle.WalleChannelReader.getChannel(this, "Others"))
                .asResponse(LoginEntity.class).as(RxLife.asOnMain(this))
                .subscribe(loginEntity -> {
                    PreferenceUtils.put("user_id", loginEntity.getUserId());  // 保存用户ID
                    if (loginEntity.getUserStatus() == 0) {
                        getHandler();
                        // With no invite code ("-1"), isH5 equal to 1 leads to password setting
                        // and any other value to invite-code entry. With a real code, it is first
                        // posted as the referrer code.
                        if (inviteCode.equals("-1")) {
                            if (loginEntity.getIsH5() == 1) {
                                ARouter.getInstance().build("/workapp/settingPassword").withString("invititonCode", inviteCode).navigation();
                            } else {
                                ARouter.getInstance().build("/workapp/inviteCode").navigation();
                            }
                        } else {
                            RxHttp.postJson("/login/referrer/code")
                                    .add("invitationCode", inviteCode)
                                    .asResponse(String.class).as(RxLife.asOnMain(this)).subscribe(sendCode -> {
                                // Password setting opens 1000 ms after the referrer request
                                // succeeds, posted through the activity's handler.
                                handler.postDelayed(
                                        () -> ARouter.getInstance().build("/workapp/settingPassword").withString("invititonCode", inviteCode).navigation(), 1000);
                            }, ReferrerCodeErrorHandler.INSTANCE);
                        }
                    } else {
                        RxHttp.get("/setting/information")//获取用户基本信息
                                .asResponse(UserInfoEntity.class).as(RxLife.asOnMain(this))
                                .subscribe(info -> {//登录成功的回调
                                    getHandler();
                                    UserManager.getInstance().saveUserInfo(this, info); // 保存用户信息
                                    // isLocalEqualsMarket chooses the version-control page over
                                    // the main page; the activity finishes either way.
                                    if (PreferenceUtils.getBoolean("isLocalEqualsMarket", false)) {
                                        ARouter.getInstance().build("/workapp/VERSION_CONTROL_PAGE").navigation();
                                    } else {
                                        ARouter.getInstance().build("/workapp/mainPage").navigation();//跳转主页面
                                    }

                                    finish();
                                }, new LoginUserInfoErrorHandler(this));
                    }
                }, new LoginErrorHandler(this));
    }

    public void onUserInfoError(ErrorInfo error) throws Exception {
        getHandler();
        error.show();
    }

    public void onLoginError(ErrorInfo error) throws Exception {
        getHandler();
        error.show();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        try {
            if (aMapLocation != null) {
                //解析定位结果
                if (aMapLocation.getErrorCode() == 0) {
                    address = aMapLocation.getAddress();
                    locationClient.stopLocation();
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Updates are stopped here and not restarted anywhere in this class; the client itself is
        // released in onDestroy.
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }
}
