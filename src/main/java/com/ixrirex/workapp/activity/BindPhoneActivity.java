/*
 * Lets a user either bind a phone number or replace the current one, with the mode chosen by
 * fromPageType: values 1 to 6 mean binding and any other value means replacing. Asking for a code
 * first has the server check the number, and only then is an SMS sent to it, which starts a
 * 60-second countdown on the button. Confirming posts the number and code to the bind or update
 * endpoint. It then re-fetches and saves the profile, posts an event and closes one second later.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.BindPhoneSuccessEvent;
import com.ixrirex.workapp.eventbus.RefreshUserEvent;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.PhoneUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.CountdownTimer;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/bindPhone", extras = 2)
public class BindPhoneActivity extends StatusBarCompatActivity {

    @BindView(R.id.et_bind_mobile)
    EditText etBindMobile;

    @BindView(R.id.et_code)
    EditText etCode;

    @Autowired
    int fromPageType; // 切换手机号 --> 更新手机号，绑定手机号 --> 绑定手机号

    @BindView(R.id.btn_get_code)
    TextView btnGetCode;

    private CountdownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        initTitleBar();
    }

    private void initTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        // The title depends on fromPageType, so that field must already hold its intent value by
        // the time onCreate reaches here.
        TitleBarStyleUtils.setTitle(this, isBindingMode() ? "绑定手机号码" : "更换手机号码");
    }

    private boolean isBindingMode() {
        // For example, 3 selects binding, while 0, the int default when no value was set, selects
        // replacing.
        return fromPageType == 1
                || fromPageType == 2
                || fromPageType == 3
                || fromPageType == 4
                || fromPageType == 5
                || fromPageType == 6;
    }

    private void startCountDown() {
        btnGetCode.setEnabled(false);
        btnGetCode.setText(String.format(getString(R.string.remain_time_format), 60));
        // The callback's remaining-seconds value drives the label, and zero re-enables the button.
        // The destroyed and null checks keep late callbacks away from released views.
        countDownTimer = new CountdownTimer(60L, seconds -> {
            if (!isDestroyed() && btnGetCode != null) {
                if (seconds == 0L) {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("获取验证码");
                } else {
                    btnGetCode.setEnabled(false);
                    btnGetCode.setText(String.format(getString(R.string.remain_time_format), seconds));
                }
            }
        });
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so it no longer calls back after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    @OnClick({R.id.btn_get_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Both inputs are read before the switch. Each branch validates them in its own order and
        // stops at the first failing check with a toast.
        String phone = etBindMobile.getText().toString();
        String code = etCode.getText().toString();
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(phone)) {
                    SystemUtils.showShortToast("请输入绑定手机号码");
                    return;
                }
                if (!PhoneUtils.isValidPhone(phone)) {
                    SystemUtils.showShortToast("手机号码格式不正确");
                    return;
                }
                // 调用检测手机号码是否已存在的接口
                RxHttp.get("/setting/check/null")
                        .setAssemblyEnabled(false)
                        .add("phone", phone)
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(s -> {
                            // The SMS goes to the entered number, and only after the check request
                            // succeeds; if the check fails, its error is shown and no code is
                            // sent.
                            RxHttp.get("/login/ali/sms")
                                    .setAssemblyEnabled(false)
                                    .add("phone", phone)
                                    .asResponse(String.class)
                                    .as(RxLife.asOnMain(this))
                                    .subscribe(o -> {
                                        SystemUtils.showShortToast("验证码发送成功");
                                        // The countdown starts only on a successful send, so a
                                        // failure leaves the button enabled.
                                        startCountDown();
                                    }, ErrorInfoShowHandler.INSTANCE);
                        }, ErrorInfoShowHandler.INSTANCE);
                break;
            case R.id.btn_ok:
                if (TextUtils.isEmpty(phone)) {
                    SystemUtils.showShortToast("请输入绑定手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    SystemUtils.showShortToast("请输入验证码");
                    return;
                }
                if (!PhoneUtils.isValidPhone(phone)) {
                    SystemUtils.showShortToast("手机号码格式不正确");
                    return;
                }
                // Only the length is tested, so, for example, a five-character code stops here
                // after the phone has passed the format check.
                if (code.length() != 6) {
                    SystemUtils.showShortToast("请输入6位验证码");
                    return;
                }

                // 绑定手机号， 切换手机号中心不同的接口路径
                if (isBindingMode()) {
                    // Binding mode uses the login binding endpoint and reports with
                    // BindPhoneSuccessEvent; replace mode uses the settings endpoint and reports
                    // with RefreshUserEvent.
                    bindPhone(phone, code);
                } else {
                    updatePhone(phone, code);
                }
                break;
        }
    }

    /**
     * Posts the number and code. On success, it re-fetches the profile, saves it and posts
     * BindPhoneSuccessEvent carrying fromPageType. A failure of the bind request goes to
     * BindPhoneErrorHandler, while a failed profile fetch goes to the general error handler.
     */
    private void bindPhone(String phone, String code) {
                // POST JSON 数据
                RxHttp.postJson("/login/binding/phone")
                        .add("code", code)
                        .add("phone", phone)
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(s -> {
                            RxHttp.get("/setting/information")
                                    .asResponse(UserInfoEntity.class)
                                    .as(RxLife.asOnMain(BindPhoneActivity.this))
                                    .subscribe(entity -> {
                                        // 保存用户信息
                                        UserManager.getInstance().saveUserInfo(BindPhoneActivity.this, entity);
                                        // 发送绑定手机号成功的通知，传递对应的fromPageType
                                        SystemUtils.showShortToast("绑定手机号成功");
                                        EventBus.getDefault().post(new BindPhoneSuccessEvent(fromPageType));
                                        // 页面停留1秒后返回
                                        handler.postDelayed(() -> BindPhoneActivity.super.onBackPressed(), 1000L);
                                    }, ErrorInfoShowHandler.INSTANCE);
                        }, BindPhoneErrorHandler.INSTANCE);
    }

    /**
     * Follows the same two-step flow as bindPhone, but against the phone update endpoint; every
     * failure goes to the general error handler, and RefreshUserEvent is posted instead.
     */
    private void updatePhone(String phone, String code) {
        RxHttp.postJson("/setting/update/phone")
                .add("phone", phone)
                .add("code", code)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    // 请求成功后，调用刷新用户信息的接口，更新缓存的用户信息
                    RxHttp.get("/setting/information")
                            .asResponse(UserInfoEntity.class)
                            .as(RxLife.asOnMain(BindPhoneActivity.this))
                            .subscribe(entity -> {
                                // 保存用户信息
                                UserManager.getInstance().saveUserInfo(BindPhoneActivity.this, entity);
                                // 并发送刷新用户通知
                                SystemUtils.showShortToast("绑定手机号成功");
                                EventBus.getDefault().post(new RefreshUserEvent());
                                // 页面停留1秒后返回
                                handler.postDelayed(() -> BindPhoneActivity.super.onBackPressed(), 1000L);
                            }, ErrorInfoShowHandler.INSTANCE);
                }, ErrorInfoShowHandler.INSTANCE);
    }

    // 手机号已注册时提示更换手机号
    static void onBindPhoneError(ErrorInfo info) throws Exception {
        // Only an exact match on that server message produces the longer hint; any other message
        // shows nothing from this method.
        if ("该手机号已经注册".equals(info.getErrorMsg())) {
            SystemUtils.showLongToast("该手机号已经注册，请更换手机号重新绑定");
        }
    }
}
