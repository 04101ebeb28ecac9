package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;

import rxhttp.wrapper.param.RxHttp;

/**
 * 设置/修改提现密码(6 位数字)，成功后进入成功提示页
 */
@Route(path = "/workapp/drawPassword", extras = 2)
public class DrawPasswordActivity extends StatusBarCompatActivity {

    private EditText etPassword;
    private EditText etPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_password);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "提现密码");
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = etPassword.getText().toString();
        if (password.length() != 6) {
            SystemUtils.showShortToast("请输入6位数字密码");
            return;
        }
        if (!password.equals(etPasswordAgain.getText().toString())) {
            SystemUtils.showShortToast("两次输入的密码不一致");
            return;
        }
        UserInfoEntity userInfo = UserManager.getInstance().getUserInfo(this);
        // 0 新增密码，1 修改密码
        int type = userInfo != null && userInfo.isDrawPasswordSetted() ? 1 : 0;
        RxHttp.postJson("/setting/withdraw/password")
                .add("withdrawPassword", password)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    ARouter.getInstance().build("/workapp/successTip").withInt("type", type).navigation();
                    finish();
                }, ErrorInfoShowHandler.INSTANCE);
    }
}
