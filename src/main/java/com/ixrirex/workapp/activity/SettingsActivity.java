package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.TaobaoInfoEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;

import rxhttp.wrapper.param.RxHttp;

/**
 * 设置：手机号、微信、淘宝授权的绑定状态和退出登录
 */
@Route(path = "/workapp/appSettings", extras = 2)
public class SettingsActivity extends StatusBarCompatActivity {

    private TextView tvPhone;
    private TextView tvWechat;
    private TextView tvTaobao;
    private UserInfoEntity userInfo;
    private TaobaoInfoEntity.UserDO taobao;

    public static void onRequestError(ErrorInfo info) {
        info.show("获取用户信息失败");
    }

    public static void onTaobaoAuthError(ErrorInfo info) {
        info.show("获取淘宝授权信息失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "设置");
        tvPhone = findViewById(R.id.tv_phone);
        tvWechat = findViewById(R.id.tv_wechat);
        tvTaobao = findViewById(R.id.tv_taobao);
        findViewById(R.id.ll_phone).setOnClickListener(v -> ARouter.getInstance().build("/workapp/bindPhone").navigation());
        findViewById(R.id.ll_wechat).setOnClickListener(v -> {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getOpenid())) {
                ARouter.getInstance().build("/workapp/unBindWeChat").navigation();
            }
        });
        findViewById(R.id.ll_taobao).setOnClickListener(v -> {
            if (taobao != null && taobao.getId() != 0) {
                ARouter.getInstance().build("/workapp/unBindTaoBao").withInt("tbOpenUid", taobao.getId()).navigation();
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(v -> logOut());
    }

    @Override
    protected void onResume() {
        super.onResume();
        RxHttp.get("/setting/information")
                .asResponse(UserInfoEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    UserManager.getInstance().saveUserInfo(this, entity);
                    userInfo = entity;
                    tvPhone.setText(TextUtils.isEmpty(entity.getPhone()) ? "未绑定" : entity.getPhone());
                    tvWechat.setText(TextUtils.isEmpty(entity.getOpenid()) ? "未绑定" : entity.getWxNickname());
                }, SettingsErrorHandler.INSTANCE);
        RxHttp.get("/setting/taobao/info")
                .asResponse(TaobaoInfoEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    taobao = entity.getUserDO();
                    tvTaobao.setText(taobao == null || taobao.getId() == 0 ? "未授权" : taobao.getTbNickName());
                }, SettingsErrorHandler2.INSTANCE);
    }
}
