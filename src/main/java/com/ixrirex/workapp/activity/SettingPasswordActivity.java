package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.UserManager;

import rxhttp.wrapper.param.RxHttp;

/**
 * 新用户设置6位数字提现密码, 然后获取用户信息进入主页(或版本控制页)
 */
@Route(path = "/workapp/settingPassword")
public class SettingPasswordActivity extends StatusBarCompatActivity {
    private EditText etPassword;
    private EditText etPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        findViewById(R.id.btn_ok).setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() != 6 || !TextUtils.isDigitsOnly(password)) {
            SystemUtils.showShortToast("请输入6位数字密码");
            return;
        }
        if (!password.equals(etPasswordAgain.getText().toString())) {
            SystemUtils.showShortToast("两次输入的密码不一致");
            return;
        }
        RxHttp.postJson("/setting/withdraw/password")
                .add("withdrawPassword", password)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> RxHttp.get("/setting/information")
                        .asResponse(UserInfoEntity.class)
                        .as(RxLife.asOnMain(this))
                        .subscribe(info -> {
                            UserManager.getInstance().saveUserInfo(this, info);
                            if (PreferenceUtils.getBoolean("isLocalEqualsMarket", false)) {
                                ARouter.getInstance().build("/workapp/VERSION_CONTROL_PAGE").navigation();
                            } else {
                                ARouter.getInstance().build("/workapp/mainPage").navigation();
                            }
                            finish();
                        }, ErrorInfoShowHandler.INSTANCE), ErrorInfoShowHandler.INSTANCE);
    }
}
