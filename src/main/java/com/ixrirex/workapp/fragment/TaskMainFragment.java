/*
 * Hosts two child list fragments in a ViewPager under a MagicIndicator title bar. ViewPagerHelper
 * links the two, so swipes and title clicks stay in step without manual indicator calls.
 * currentPage mirrors the pager's selection, and showCurrentPage applies it. Two sticky EventBus
 * handlers run on the main thread: one switches to the second page, the other stores a task id and
 * re-posts it as a sticky SendActivityIdEvent.
 */
package com.ixrirex.workapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.eventbus.BottomSwitchEvent;
import com.ixrirex.workapp.eventbus.SendActivityIdEvent;
import com.ixrirex.workapp.eventbus.SwitchTaskPageEvent;
import com.ixrirex.workapp.widget.ColorFlipPagerTitleView;
import com.ixrirex.workapp.widget.ControlScrollViewPager;
import com.ixrirex.workapp.widget.FragmentTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskMainFragment extends BaseFragment2 {

    @BindView(R.id.tab_task)
    MagicIndicator mIndicator;
    @BindView(R.id.viewpager)
    ControlScrollViewPager mViewPager;
    /**
     * Updated by the page-change listener and by the switch event; read by showCurrentPage and by
     * the switch event's guard.
     */
    private int currentPage = 0;
    /**
     * Order matches the fragments list in initView: index 0 is YWADListFragment, index 1 is
     * TaskCoinFragment.
     */
    private static final String[] pageTitles = {"金币任务", "高阶任务"};

    /**
     * Must run after the pager has its adapter, since ViewPagerHelper.bind links the indicator to
     * that pager's scrolling and selection.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true); //自适应模式
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView pagerTitleView = new ColorFlipPagerTitleView(context);
                pagerTitleView.setText(pageTitles[index]);
                pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                pagerTitleView.setTextSize(16);
                pagerTitleView.setNormalColor(Color.parseColor("#909090"));
                pagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the pager is changed here; the bound helper then moves the
                        // indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's start accelerates and its end decelerates, so the two ends move at
                // different rates during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#0278F1"));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private void showCurrentPage() {
        mViewPager.setCurrentItem(currentPage);
    }

    /**
     * Being sticky, this also receives the last BottomSwitchEvent posted before registration; the
     * id is re-posted sticky so subscribers that register later still get it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTaskIdFun(BottomSwitchEvent event) {
        if (event != null) {
            this.taskId = event.getTaskId();
            Log.e("CMCC", "TaskMainFragment 传的id是==" + taskId);
            SendActivityIdEvent eventx = new SendActivityIdEvent();
            eventx.setTaskId(taskId);
            EventBus.getDefault().postSticky(eventx);
        }
    }


    /**
     * Last id taken from a BottomSwitchEvent; null until one arrives.
     */
    private String taskId; //任务Id

    private Unbinder unbinder;

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(YWADListFragment.newInstance());
        fragments.add(TaskCoinFragment.newInstance());
        FragmentTitleAdapter adapter = new FragmentTitleAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the page count (2) keeps both child fragments alive off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage true to swipes and clicks, so the switch event's guard sees
                // the page actually shown.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        initIndicator();
        showCurrentPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_main;
    }

    /**
     * Unbinds in onDestroy rather than onDestroyView; the null check covers a destroy before
     * initView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    //切换Task主页Tab事件

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSwitchTaskEvent(SwitchTaskPageEvent event) {
        if (event != null) {
            // Already on the second page, so the sticky event changes nothing.
            if (currentPage == 1) {
                return;
            }
            currentPage = 1;
            showCurrentPage();
        }
    }


    //状态栏适配
    @Override
    public void initImmersionBar() {
        // Tagged "task_tab", with white status and navigation bars and dark icons on both.
        ImmersionBar.with(this).addTag("task_tab")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white).init();
    }

}
