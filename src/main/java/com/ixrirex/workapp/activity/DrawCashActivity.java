package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.WithDrawAmountListAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.entity.WithDrawAmountListEntity;
import com.ixrirex.workapp.eventbus.RefreshDashEvent;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.SystemUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.InputPasswordPop;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 提现：选择提现金额（三列），输入提现密码提现到微信
 */
@Route(path = "/workapp/drawCash", extras = 2)
public class DrawCashActivity extends StatusBarCompatActivity {

    private TextView tvUsableCash;
    private TextView tvWechatNickname;
    private WithDrawAmountListAdapter adapter;
    private UserInfoEntity userInfo;
    private int selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_cash);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "提现");
        tvUsableCash = findViewById(R.id.tv_usable_cash);
        tvWechatNickname = findViewById(R.id.tv_wechat_nickname);
        RecyclerView rcAmount = findViewById(R.id.rc_amount);
        rcAmount.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WithDrawAmountListAdapter(this);
        rcAmount.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = position;
            adapter.setSelectedPosition(position);
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> withdraw());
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
                    tvUsableCash.setText(NumberFormatUtils.formatNumber(entity.getUsableCash()));
                    tvWechatNickname.setText(TextUtils.isEmpty(entity.getWxNickname()) ? "未绑定微信" : entity.getWxNickname());
                }, DrawSelectErrorHandler.INSTANCE);
        RxHttp.get("/center/withdraw/amount")
                .asResponse(WithDrawAmountListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> adapter.replaceData(entity.getList()), DrawSelectErrorHandler.INSTANCE);
    }

    private void withdraw() {
        if (userInfo == null || adapter.getData().isEmpty()) {
            return;
        }
        if (!userInfo.isDrawPasswordSetted()) {
            //设置提现密码
            ARouter.getInstance().build("/workapp/drawPassword").navigation();
            return;
        }
        WithDrawAmountListEntity.AmountBean amount = adapter.getData().get(selected);
        double money = Double.parseDouble(amount.getAmount());
        if (money > userInfo.getUsableCash()) {
            SystemUtils.showShortToast("不能大于可提现的金额");
            return;
        }
        InputPasswordPop pop = new InputPasswordPop(this, money);
        pop.show(getWindow().getDecorView());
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
                            .withInt("isImmediate", amount.getIsImmediate())
                            .withInt("withdrawType", 1)
                            .navigation();
                    finish();
                }, ErrorInfoShowHandler.INSTANCE));
    }
}
