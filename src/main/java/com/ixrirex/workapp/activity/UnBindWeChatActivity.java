/*
 * Unbinds the user's WeChat account after SMS verification of the cached user's phone. onCreate
 * loads the stored user info and shows the formatted phone. The get-code button requests an SMS
 * and starts a 60-second countdown on success. The OK button checks for a 6-character code, posts
 * it as JSON to the cancel endpoint, fetches fresh user info, and then shows a one-button confirm
 * dialog that is kept in a field so onDestroy can dismiss it. The static getUser fetches, saves
 * the user and finishes the page.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.PhoneUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.CountdownTimer;
import com.ixrirex.workapp.widget.dialog.BindWeChatDialog;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/unBindWeChat", extras = 2)
public class UnBindWeChatActivity extends StatusBarCompatActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private UserInfoEntity userInfo;
    private CountdownTimer countDownTimer;
    /**
     * The success dialog is held here so onDestroy can dismiss it if it is still open.
     */
    private BindWeChatDialog bindDialog;


    private void setupTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "解绑微信");
    }

    /**
     * The button starts disabled with 60 shown before the first tick. The timer then updates it
     * until zero re-enables it.
     */
    private void startCountDown() {
        btnGetCode.setEnabled(false);
        btnGetCode.setText(String.format(getString(R.string.remain_time_format), 60));
        countDownTimer = new CountdownTimer(60, (millInFuture) -> {
            // Ticks after destroy or unbinding are ignored, so no view is touched once the page is
            // gone.
            if (isDestroyed() || btnGetCode == null) {
                return;
            }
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

    private void initData() {
        tvDesc.setText(getString(R.string.phone_send_code, PhoneUtils.formatPhone(userInfo.getPhone())));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_wechat);
        ButterKnife.bind(this);
        // Unlike the Taobao page, no user id is read here. Only the phone from this info is used.
        userInfo = UserManager.getInstance().getUserInfo(this);
        setupTitleBar();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        // An open dialog is dismissed with the activity, so it does not outlive its window.
        if (bindDialog != null) {
            bindDialog.dismiss();
        }
    }

    @OnClick({R.id.btn_get_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // This uses the same SMS endpoint and options as the Taobao unbind page. The
                // countdown starts only after the send succeeds.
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
                // For example, an empty field gets the first toast, and "1234567" gets the 6-digit
                // toast.
                if (TextUtils.isEmpty(code)) {
                    SystemUtils.showShortToast("请输入验证码");
                    return;
                }
                if (code.length() != 6) {
                    SystemUtils.showShortToast("请输入6位验证码");
                    return;
                }

                // The body is JSON carrying only the code, with no phone or account id. Success
                // leads to a user re-fetch, and any failure is shown by ErrorInfoShowHandler.
                RxHttp.postJson("/center/cancel/weChat")
                        .add("code", code)
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(response -> {
                            RxHttp.get("/setting/information")
                                    .asResponse(UserInfoEntity.class)
                                    .as(RxLife.asOnMain(this))
                                    .subscribe(user -> {
                                        //弹窗提示
                                        bindDialog = new BindWeChatDialog(this);
                                        bindDialog.setDialogTitle("提示").setMessageText("操作成功")
                                                .setHideCancel(true)
                                                .setListener(new UnBindWeChatConfirmListener(this, user))
                                                .show();

                                    }, ErrorInfoShowHandler.INSTANCE);
                        }, ErrorInfoShowHandler.INSTANCE);
                break;
        }


    }


    /**
     * 解绑成功确认后: 重新获取用户信息并保存, 然后关闭页面
     */
    static void getUser(UnBindWeChatActivity activity) {
        // The user is saved and the page closed only after this request succeeds. On error the
        // message is shown and the page stays open.
        RxHttp.get("/setting/information")
                .asResponse(UserInfoEntity.class)
                .as(RxLife.asOnMain(activity))
                .subscribe(user -> {
                    UserManager.getInstance().saveUserInfo(activity, user);
                    activity.finish();
                }, ErrorInfoShowHandler.INSTANCE);
    }
}
