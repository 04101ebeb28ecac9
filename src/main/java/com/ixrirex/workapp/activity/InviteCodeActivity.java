package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.utils.SystemUtils;

import rxhttp.wrapper.param.RxHttp;

/**
 * 新用户登录后填写邀请人的邀请码(/login/referrer/code), 之后设置提现密码; 也可跳过
 */
@Route(path = "/workapp/inviteCode")
public class InviteCodeActivity extends StatusBarCompatActivity {
    private EditText etInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        etInviteCode = findViewById(R.id.et_invite_code);
        findViewById(R.id.btn_ok).setOnClickListener(v -> submit());
        findViewById(R.id.tv_skip).setOnClickListener(v -> next("-1"));
    }

    private void submit() {
        String inviteCode = etInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            SystemUtils.showShortToast("请输入邀请码");
            return;
        }
        RxHttp.postJson("/login/referrer/code")
                .add("invitationCode", inviteCode)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> next(inviteCode), ReferrerCodeErrorHandler.INSTANCE);
    }

    private void next(String inviteCode) {
        ARouter.getInstance().build("/workapp/settingPassword").withString("invititonCode", inviteCode).navigation();
        finish();
    }
}
