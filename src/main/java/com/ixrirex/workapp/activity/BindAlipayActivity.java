/*
 * Lets a signed-in user link an Alipay account. The user enters the account and real name,
 * requests an SMS code sent to the phone stored in their profile, then submits the code with both
 * fields. A successful submit re-fetches and saves the profile, posts a RefreshUserEvent and
 * closes the screen one second later. A 60-second countdown on the code button is stopped in
 * onDestroy. The real-name field allows 6 characters once Chinese is detected and 12 otherwise.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.ixrirex.workapp.eventbus.RefreshUserEvent;
import com.ixrirex.workapp.utils.PhoneUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.CountdownTimer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/bindAlipay", extras = 2)
public class BindAlipayActivity extends StatusBarCompatActivity {

    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;

    @BindView(R.id.et_real_name)
    EditText etRealName;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.btn_get_code)
    TextView btnGetCode;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Loaded in initData; both requests send its phone number, so initData must have run before
     * any click is handled.
     */
    private UserInfoEntity userInfo;

    private CountdownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        ButterKnife.bind(this);

        initTitleBar();

        initData();
    }

    private void initTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "绑定支付宝");
    }

    private void initData() {
        userInfo = UserManager.getInstance().getUserInfo(this);
        // Shows the formatted profile phone in the code-sent text, so the user sees which number
        // receives the SMS.
        tvDesc.setText(getString(R.string.phone_send_code, PhoneUtils.formatPhone(userInfo.getPhone())));
        etRealName.setFilters(new InputFilter[]{new ChineseLimitFilter(12, 6)});
    }

    private void startCountDown() {
        btnGetCode.setEnabled(false);
        // The button is disabled and shows 60 before the timer's first callback, which leaves no
        // moment in which it can be tapped again.
        btnGetCode.setText(String.format(getString(R.string.remain_time_format), 60));
        countDownTimer = new CountdownTimer(60L, seconds -> {
            if (!isDestroyed() && btnGetCode != null) {
                // A remaining value of zero ends the countdown, re-enabling the button and
                // restoring its label; any other value keeps it disabled and shows the seconds
                // left.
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
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    @OnClick({R.id.btn_get_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        String alipayAccount = etAlipayAccount.getText().toString();
        String realName = etRealName.getText().toString();
        String code = etCode.getText().toString();

        switch (view.getId()) {
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(alipayAccount)) {
                    SystemUtils.showShortToast("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(realName)) {
                    SystemUtils.showShortToast("请输入真实姓名");
                    return;
                }

                // The account and name are checked before sending, although the request carries
                // only the profile phone. setAssemblyEnabled(false) skips RxHttp's globally
                // registered parameter assembly for this call. RxLife delivers the result on the
                // main thread and disposes it with the activity.
                RxHttp.get("/login/ali/sms")
                        .setAssemblyEnabled(false)
                        .add("phone", userInfo.getPhone())
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(o -> {
                            SystemUtils.showShortToast("验证码发送成功");
                            // The countdown starts only after the server accepts the request, so a
                            // failed send leaves the button usable.
                            startCountDown();
                        }, ErrorInfoShowHandler.INSTANCE);
                break;
            case R.id.btn_ok:
                // Checks run in order and stop at the first failure. For example, an empty name
                // with a five-digit code reports only the name.
                if (TextUtils.isEmpty(alipayAccount)) {
                    SystemUtils.showShortToast("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(realName)) {
                    SystemUtils.showShortToast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    SystemUtils.showShortToast("请输入验证码");
                    return;
                }
                if (code.length() != 6) {
                    SystemUtils.showShortToast("请输入6位验证码");
                    return;
                }

                // POST JSON 数据
                RxHttp.postJson("/setting/update")
                        .add("phone", userInfo.getPhone())
                        .add("code", code)
                        .add("alipayAccount", alipayAccount)
                        .add("realName", realName)
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(s -> {
                            // 重新调用获取用户信息的接口，更新本地存储的用户信息
                            RxHttp.get("/setting/information")
                                    .asResponse(UserInfoEntity.class)
                                    .as(RxLife.asOnMain(BindAlipayActivity.this))
                                    .subscribe(entity -> {
                                        // 保存用户信息
                                        UserManager.getInstance().saveUserInfo(BindAlipayActivity.this, entity);
                                        // 发送设置绑定支付宝成功通知
                                        SystemUtils.showShortToast("绑定支付宝成功");
                                        EventBus.getDefault().post(new RefreshUserEvent());
                                        // Closing one second later leaves the success toast on
                                        // screen briefly; this runs only after both the update and
                                        // the profile fetch have succeeded.
                                        handler.postDelayed(() -> BindAlipayActivity.super.onBackPressed(), 1000L);
                                    }, ErrorInfoShowHandler.INSTANCE);
                        }, ErrorInfoShowHandler.INSTANCE);
                break;
        }
    }

    /**
     * 中文限制，中文输入最多输入6个汉字，其他输入不超过12个字符
     */
    private static class ChineseLimitFilter implements InputFilter {

        /**
         * Matches CJK unified ideographs from U+4E00 to U+9FA5; the matcher field is rebuilt on
         * every call.
         */
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");// 汉字
        Matcher m;

        /**
         * maxChineseLength applies once an ideograph has been detected, and maxLength applies
         * otherwise; currentLimit carries the chosen limit between calls.
         */
        private int maxChineseLength;
        private int maxLength;
        private int currentLimit;
        /**
         * Set by detection and never cleared, so once Chinese is seen the limit stays at
         * maxChineseLength, even if the text is later deleted.
         */
        private boolean hasChinese;

        private ChineseLimitFilter(int maxLength, int maxChineseLength) {
            this.maxChineseLength = maxChineseLength;
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Detection runs only while no Chinese has been found and the existing text is at most
            // maxChineseLength long. When the existing text is shorter, it scans the whole
            // incoming source followed by the existing text, cut to the first maxChineseLength
            // characters.
            if (!hasChinese && dest.length() <= maxChineseLength) {
                if (dest.length() >= maxChineseLength) {
                    m = p.matcher(dest.toString());
                } else {
                    String sourceStr = source.toString() + dest.toString();
                    if (sourceStr.length() >= maxChineseLength) {
                        sourceStr = sourceStr.substring(0, maxChineseLength);
                    }
                    m = p.matcher(sourceStr);
                }
                hasChinese = m.find();
                currentLimit = hasChinese ? maxChineseLength : maxLength;
            }

            // In the longer, non-Chinese mode, any ideograph in the incoming text rejects the
            // whole insertion.
            if (currentLimit == maxLength) {
                m = p.matcher(source);
                if (m.find()) {
                    return "";
                }
            }
            // keep is the room left once the replaced range is removed. For example, with a limit
            // of 12, ten existing characters and five pasted at the end, keep is 12 - (10 - 0) =
            // 2, so only the first two pasted characters are inserted.
            int keep = currentLimit - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // Dropping a trailing high surrogate stops a supplementary character such as an
                // emoji from being split in half; if that leaves nothing, the input is rejected.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }
}
