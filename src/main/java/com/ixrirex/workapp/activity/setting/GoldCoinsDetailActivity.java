/*
 * Shows gold coin totals above a two-page tab pager of income and expense fragments. onCreate
 * inflates the layout, binds views, styles the status and title bars, builds the pager and tabs,
 * and then requests the totals. Tabs use a custom item layout whose title color and underline are
 * toggled by a selection listener. The totals fill two text views once the request returns on the
 * main thread.
 */
package com.ixrirex.workapp.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.entity.GoldCenterEntity;
import com.ixrirex.workapp.fragment.GoldExpendFragment;
import com.ixrirex.workapp.fragment.GoldIncomeFragment;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.widget.FragmentTitleAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/workapp/GOLDCOINSDETAIL", extras = 2)
public class GoldCoinsDetailActivity extends BaseActivity2 {
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.ll_moreny)
    LinearLayout llMoreny;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_text_add)
    TextView tvTextAdd;
    @BindView(R.id.tv_today_coin)
    TextView tvTodayCoin;
    @BindView(R.id.tv_total_coin)
    TextView tvTotalCoin;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.vp_viewpager)
    ViewPager viewpager;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Titles are read by tab index, both by the adapter and by the custom tab views, so their
     * order must match the order in which initView adds the fragments.
     */
    private String[] tabTitles = {"收入", "支出"};
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Loads the gold counts from /center/gold/count; RxLife.asOnMain delivers the result on the
     * main thread and ties the subscription to this activity's lifecycle.
     */
    private void getHandler() {
        RxHttp.get("/center/gold/count")
                .asResponse(GoldCenterEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<GoldCenterEntity>() {
                    @Override
                    public void accept(GoldCenterEntity goldCenterEntity) throws Exception {
                        tvTodayCoin.setText(goldCenterEntity.getUsableGold());
                        tvTotalCoin.setText(goldCenterEntity.getTotalGold());
                    }
                });
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(topView)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    private void initTitleBar() {
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "金币明细");
        TitleBarStyleUtils.setTitleBarBackground(this, R.color.transparent);
    }

    private void initView() {
        fragments.add(new GoldIncomeFragment());
        fragments.add(new GoldExpendFragment());
        FragmentTitleAdapter adapter = new FragmentTitleAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // setupWithViewPager has created one tab per adapter page, so every index in this loop is
        // in range and getTabAt returns a tab.
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_layout);
            TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
            tv_title.setText(tabTitles[i]);
            // The listener below is added after setup, so it never sees the first tab's initial
            // selection; tab 0 gets the selected color and underline here by hand.
            if (i == 0) {
                tv_title.setTextColor(Color.parseColor("#3941D1"));
                tab.getCustomView().findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
            }
        }
        // Keeps one tab highlighted: the newly selected tab turns #3941D1 with a visible line,
        // while the old one turns #999999 with its line hidden but still taking space.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.d("onTabSelected");
                TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
                tv_title.setTextColor(Color.parseColor("#3941D1"));
                tab.getCustomView().findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.d("onTabUnselected");
                TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
                tv_title.setTextColor(Color.parseColor("#999999"));
                tab.getCustomView().findViewById(R.id.iv_line).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Page 0 is the pager's starting page, so the first tab styled above matches the page
        // shown.
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind looks up views, and
        // initView and getHandler both use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldcoins_detail);
        ButterKnife.bind(this);
        initImmersionBar();
        initTitleBar();
        initView();
        getHandler();
    }
}
