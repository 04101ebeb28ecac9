/*
 * Unbinds a Taobao account after SMS verification of the cached user's phone. onCreate reads the
 * stored user info, fills the title and writes the formatted phone into the description. The
 * get-code button requests an SMS and, on success, starts a 60-second countdown that keeps the
 * button disabled. The OK button checks for a 6-character code, sends it with the phone and the
 * routed tbOpenUid to the unbind endpoint, fetches fresh user info, and then shows a one-button
 * dialog whose listener receives the activity, the user and the dialog. The static getUser fetches
 * the user again, saves it, and closes the page.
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
import com.ixrirex.workapp.utils.PhoneUtils;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.CountdownTimer;
import com.ixrirex.workapp.widget.dialog.BindWeChatDialog;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/unBindTaoBao", extras = 2)
public class UnBindTaobaotActivity extends StatusBarCompatActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * This value comes from the route and is sent as the "id" parameter of the unbind request.
     */
    @Autowired
    int tbOpenUid;

    private UserInfoEntity userInfo;
    private CountdownTimer countDownTimer;
    /**
     * This is assigned in onCreate only when cached user info exists.
     */
    private String userId;


    private void setupTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "解绑淘宝");
    }

    /**
     * The button is disabled and its label shows 60 at once, before the timer's first callback
     * arrives.
     */
    private void startCountDown() {
        btnGetCode.setEnabled(false);
        btnGetCode.setText(String.format(getString(R.string.remain_time_format), 60));
        countDownTimer = new CountdownTimer(60, (millInFuture) -> {
            // Timer callbacks can arrive after the activity is destroyed or its views are unbound,
            // so they are dropped then.
            if (isDestroyed() || btnGetCode == null) {
                return;
            }
            // A zero remaining value ends the countdown by re-enabling the button and restoring
            // its label. Every other value shows the remaining count.
            if (millInFuture == 0) {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("获取验证码");
            } else {
                // 避免重复点击
                btnGetCode.setEnabled(false);
                btnGetCode.setText(String.format(getString(R.string.remain_time_format), millInFuture));
            }
        });

        countDownTimer.start();
    }

    /**
     * The phone number is read from userInfo loaded in onCreate.
     */
    private void initData() {
        tvDesc.setText(getString(R.string.phone_send_code, PhoneUtils.formatPhone(userInfo.getPhone())));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_taobao);
        ButterKnife.bind(this);
        userInfo = UserManager.getInstance().getUserInfo(this);
        if (userInfo != null) {
            // The id is read from preferences under "user_id", defaulting to -1, and turned into a
            // string. A missing entry gives "-1".
            userId = PreferenceUtils.getLong("user_id", -1) + "";
        }
        setupTitleBar();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer on destroy prevents further ticks after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    @OnClick({R.id.btn_get_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // setAssemblyEnabled(false) turns off RxHttp's shared parameter assembly for this
                // one request. Failures are shown by ErrorInfoShowHandler, and the countdown is
                // not started.
                RxHttp.get("/login/ali/sms")
                        .setAssemblyEnabled(false)
                        .add("phone", userInfo.getPhone())
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(s -> {
                            SystemUtils.showShortToast("验证码发送成功");
                            startCountDown();
                        }, ErrorInfoShowHandler.INSTANCE);
                break;
            case R.id.btn_ok:
                String code = etCode.getText().toString();
                // Emptiness is checked before length. For example, "12345" passes the first check
                // and gets the 6-digit toast.
                if (TextUtils.isEmpty(code)) {
                    SystemUtils.showShortToast("请输入验证码");
                    return;
                }
                if (code.length() != 6) {
                    SystemUtils.showShortToast("请输入6位验证码");
                    return;
                }

                // The calls are chained: unbind, then re-fetch the user, then show the dialog. A
                // failure at any step is shown by ErrorInfoShowHandler and stops the rest.
                RxHttp.get("/setting/taobao/unbundling")
                        .add("code", code)
                        .add("userPhone", userInfo.getPhone())
                        .add("id", tbOpenUid)
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(response -> {
                            RxHttp.get("/setting/information")
                                    .asResponse(UserInfoEntity.class)
                                    .as(RxLife.asOnMain(this))
                                    .subscribe(user -> {
                                        //弹窗提示
                                        BindWeChatDialog dialog = new BindWeChatDialog(this);
                                        // With the cancel button hidden, the dialog offers only
                                        // the confirm action handled by
                                        // UnBindTaobaoConfirmListener.
                                        dialog.setDialogTitle("提示").setMessageText("操作成功")
                                                .setHideCancel(true)
                                                .setListener(new UnBindTaobaoConfirmListener(this, user,dialog))
                                                .show();
                                    }, ErrorInfoShowHandler.INSTANCE);
                        }, ErrorInfoShowHandler.INSTANCE);
                break;
        }
    }

    /**
     * 解绑成功确认后: 重新获取用户信息并保存, 然后关闭页面
     */
    static void getUser(UnBindTaobaotActivity activity) {
        // This is a separate fetch from the one that opened the dialog. The saved user and
        // finish() happen only on success, so on error the page stays open.
        RxHttp.get("/setting/information")
                .asResponse(UserInfoEntity.class)
                .as(RxLife.asOnMain(activity))
                .subscribe(user -> {
                    UserManager.getInstance().saveUserInfo(activity, user);
                    activity.finish();
                }, ErrorInfoShowHandler.INSTANCE);
    }
}
