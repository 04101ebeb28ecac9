/*
 * Runs the WeChat cash withdrawal screen. onCreate fetches the user profile from the server,
 * caches it in UserManager and then fills in the screen: the available amount, the bound nickname,
 * and a prompt to bind WeChat or set a withdrawal password when either is missing. A text watcher
 * sorts the typed amount into real-time or normal arrival by comparing it with withdrawLimit and
 * minCash, and records the result in withdrawFlag. The confirm button validates the amount, asks
 * for the password in a popup and posts the withdrawal. On success it opens the success page with
 * the arrival type.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.eventbus.RefreshDashEvent;
import com.ixrirex.workapp.eventbus.RefreshUserEvent;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.share.WXLogin;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.InputPasswordPop;
import com.ixrirex.workapp.widget.ActivityStack;
import com.ixrirex.workapp.widget.dialog.BindWeChatDialog;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 微信提现
 */
@Route(path = "/workapp/weChat", extras = 2)
public class WeChatDrawActivity extends StatusBarCompatActivity {


    @BindView(R.id.et_draw_money)
    EditText etDrawMoney;
    @BindView(R.id.tv_wechat_nickname)
    TextView tvWechatNickname;
    @BindView(R.id.tv_draw_money_time)
    TextView tvDrawMoneyTime;
    @BindView(R.id.tv_avail_money)
    TextView tvAvailMoney;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.tv_draw_money_tip)
    TextView tvDrawMoneyTip;
    /**
     * Set from the launching intent by the ARouter injector; it stays 0 or null when the extra is
     * absent.
     */
    @Autowired
    double availMoney;
    @Autowired
    String wxNickname;
    @Autowired
    String openid;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Null until fetchUserInfo succeeds; the confirm handler checks for this before using it.
     */
    private UserInfoEntity userInfo;
    private double inputMoney;//输入金额
    @Autowired
    double withdrawLimit;// 实时到账金额上限
    @Autowired
    double minCash; // 输入金额最低
    /**
     * Set by the amount watcher and read on a successful withdrawal, where flag 0 is sent as
     * isImmediate 1 and flag 1 as isImmediate 0.
     */
    private int withdrawFlag = 0;// 0:实时到账,1:正常到账
    private double limitMoney;
    private BindWeChatDialog bindWeChatDialog;

    private void initView() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "微信提现");

    }

    private void loadUserInfo() {
        // Reads the profile that fetchUserInfo has just cached, then runs initData, which reads it
        // again and fills the views.
        userInfo = UserManager.getInstance().getUserInfo(this);
        initData();
    }


    private void initData() {
        userInfo = UserManager.getInstance().getUserInfo(this);
        // The available amount is shown truncated to whole units by intValue, so 12.9 displays as
        // 12, while the confirm check compares against the full double.
        tvAvailMoney.setText(getString(R.string.avail_draw_money, NumberFormatUtils.formatNumber(new Double(availMoney).intValue())));
        // Counts as bound only when both the nickname and the openid are non-empty; otherwise the
        // bind dialog is shown.
        if (!TextUtils.isEmpty(userInfo.getWxNickname()) && !TextUtils.isEmpty(userInfo.getOpenid())) {
            if (!userInfo.isDrawPasswordSetted()) {
                tvWechatNickname.setText(userInfo.getWxNickname());
                // The account is bound but has no withdrawal password, so the nickname is shown
                // and the password setup page opens on top.
                ARouter.getInstance().build("/workapp/drawPassword").navigation();
            } else {
                tvWechatNickname.setText(userInfo.getWxNickname());
                tvEdit.setText("解绑微信");
            }
        } else {
            tvEdit.setText("绑定微信");
            bindWeChatDialog = new BindWeChatDialog(this);
            bindWeChatDialog.setDialogTitle("提示")
                    .setMessageText("立即绑定微信")
                    .setHideCancel(false)
                    .setListener(new BindWeChatDialog.BindWeChatListener() {
                        @Override
                        public void onConfirm() {
                            // Starts the WeChat login, tells other screens to refresh the user,
                            // and after one second leaves through the parent onBackPressed, posted
                            // on the inherited handler.
                            new WXLogin(WeChatDrawActivity.this).login();
                            EventBus.getDefault().post(new RefreshUserEvent());
                            handler.postDelayed(() -> {
                                WeChatDrawActivity.super.onBackPressed();
                            }, 1000);
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    })
                    .show();
        }
        etDrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's text rather than s; both hold the same content here.
                String drawMoney = etDrawMoney.getText().toString();
                if (!TextUtils.isEmpty(drawMoney)) {
                    // Any text that is not a valid number is ignored here.
                    try {
                        inputMoney = Double.parseDouble(drawMoney);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Below the limit the withdrawal is real-time unless minCash is at least the
                    // limit; at or above the limit it is always normal arrival. Example: with
                    // withdrawLimit 100 and minCash 10, an input of 50 gives flag 0 and an input
                    // of 100 gives flag 1; with minCash 100, an input of 50 gives flag 1.
                    limitMoney = withdrawLimit;
                    if (inputMoney < limitMoney) {
                        if (minCash >= limitMoney) {
                            // 最小提现金额不低于实时到账上限
                            btnConfirm.setText(getString(R.string.un_real_time_arrival));
                            tvDrawMoneyTime.setText("3、1-2个工作日到账，如遇周末或节假日将延后。");
                            withdrawFlag = 1;
                        } else {
                            btnConfirm.setText(getString(R.string.real_time_arrival));
                            // The limit is printed as a whole number, so 200.0 appears as 200 in
                            // both places.
                            tvDrawMoneyTime.setText("3、"+new Double(withdrawLimit).intValue() + "元内实时到账," + new Double(withdrawLimit).intValue() + "元以上1-2个工作日到账。");
                            withdrawFlag = 0;
                        }
                    } else {
                        btnConfirm.setText(getString(R.string.un_real_time_arrival));
                        tvDrawMoneyTime.setText("3、1-2个工作日到账，如遇周末或节假日将延后。");
                        withdrawFlag = 1;
                    }
                } else {
                    // Clearing the field resets only the button text; withdrawFlag and inputMoney
                    // keep the values from the last valid input.
                    btnConfirm.setText("确认提现");
                }
            }
        });
    }

    private void fetchUserInfo() {
        // RxLife.asOnMain delivers the result on the main thread and ties the request to this
        // activity's lifecycle; failures go to ErrorInfoShowHandler.
        RxHttp.get("/setting/information")
                .asResponse(UserInfoEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    UserManager.getInstance().saveUserInfo(this, entity);
                    loadUserInfo();

                }, ErrorInfoShowHandler.INSTANCE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_draw);
        ButterKnife.bind(this);
        initView();
        fetchUserInfo();
        // minCash comes from the intent, so this tip can be set at once without waiting for the
        // profile request.
        tvDrawMoneyTip.setText("2、一天只可提现一次，" + NumberFormatUtils.formatNumber(minCash) + "元起提。");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @OnClick({R.id.tv_edit, R.id.btn_confirm, R.id.ll_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the unbind page and closes this screen, whichever label tv_edit currently
            // shows.
            case R.id.tv_edit:
                //解绑
                ARouter.getInstance().build("/workapp/unBindWeChat").navigation();
                finish();
                break;
            case R.id.btn_confirm:
                // userInfo is only set after fetchUserInfo returns, so a tap before then is
                // ignored.
                if (userInfo == null) {
                    return;
                }
                if (!userInfo.isDrawPasswordSetted()) {
                    //设置提现密码
                    ARouter.getInstance().build("/workapp/drawPassword").navigation();
                    return;
                }
                // The checks run in order: empty, not a number, not positive, above availMoney,
                // below minCash. The first one that fails shows a toast and stops. Example: with
                // availMoney 50 and minCash 10, "5" fails the minimum, "60" fails the maximum and
                // "20" passes.
                String drawMoney = etDrawMoney.getText().toString();
                if (TextUtils.isEmpty(drawMoney)) {
                    SystemUtils.showShortToast("请输入我的现金");
                    return;
                }
                double money;
                try {
                    money = Double.parseDouble(drawMoney);
                } catch (NumberFormatException e) {
                    SystemUtils.showShortToast("金额格式不正确");
                    return;
                }
                if (money <= 0) {
                    SystemUtils.showShortToast("金额格式不正确");
                    return;
                }
                if (money > availMoney) {
                    SystemUtils.showShortToast("不能大于可提现的金额");
                    return;
                }
                if (money < minCash) {
                    SystemUtils.showShortToast("不能少于单次最小提现金额");
                    return;
                }
                // Hides the keyboard first so it does not cover the password popup.
                ActivityStack.getInstance().hideKeyboard(this);
                InputPasswordPop pop = new InputPasswordPop(this, money);
                pop.show(getWindow().getDecorView());
                // The password callback posts the amount, the password and the profile's openid.
                // On success it posts a dashboard refresh event, opens the success page with
                // withdrawType 1 and isImmediate derived from withdrawFlag, and closes this
                // screen.
                pop.setOnPasswordListener(password -> RxHttp.postJson("/center/withdraw/wx")
                        .add("withdrawAmount", money)
                        .add("withdrawPassword", password)
                        .add("openid", userInfo.getOpenid())
                        .asResponse(String.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(s -> {
                            EventBus.getDefault().post(new RefreshDashEvent());
                            ARouter.getInstance()
                                    .build("/workapp/weChatDrawSuccess")
                                    .withInt("isImmediate", withdrawFlag == 0 ? 1 : 0)
                                    .withInt("withdrawType", 1)
                                    .navigation();
                            finish();

                        }, ErrorInfoShowHandler.INSTANCE));
                break;
            case R.id.ll_container:
                // A tap on the background container only dismisses the keyboard.
                ActivityStack.getInstance().hideKeyboard(this);
                break;
        }
    }


}
