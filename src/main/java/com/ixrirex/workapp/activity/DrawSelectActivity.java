package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.ParamEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.fragment.DrawListFragment;
import com.ixrirex.workapp.fragment.IncomeListFragment;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.NumberFormatUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.FragmentTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 我的钱包：可提现余额、微信提现入口、提现记录和收入记录
 */
@Route(path = "/workapp/drawSelect", extras = 2)
public class DrawSelectActivity extends StatusBarCompatActivity {

    private TextView tvUsableCash;
    private UserInfoEntity userInfo;
    private ParamEntity.ParameterDOBean parameter;

    public static void onRequestError(ErrorInfo info) {
        info.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_select);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "我的钱包");
        tvUsableCash = findViewById(R.id.tv_usable_cash);
        findViewById(R.id.ll_wechat_draw).setOnClickListener(this::toWeChatDraw);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DrawListFragment.newInstance());
        fragments.add(new IncomeListFragment());
        ViewPager viewPager = findViewById(R.id.vp_viewpager);
        viewPager.setAdapter(new FragmentTitleAdapter(getSupportFragmentManager(), fragments, new String[]{"提现记录", "收入记录"}));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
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
                }, DrawSelectErrorHandler.INSTANCE);
        RxHttp.get("/public/parameter")
                .asResponse(ParamEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> parameter = entity.getParameterDO(), DrawSelectErrorHandler.INSTANCE);
    }

    private void toWeChatDraw(View view) {
        if (userInfo == null || parameter == null) {
            return;
        }
        ARouter.getInstance().build("/workapp/weChat")
                .withDouble("availMoney", userInfo.getUsableCash())
                .withString("wxNickname", userInfo.getWxNickname())
                .withString("openid", userInfo.getOpenid())
                .withDouble("withdrawLimit", parameter.getWithdrawLimit())
                .withDouble("minCash", parameter.getMinCash())
                .navigation();
    }
}
