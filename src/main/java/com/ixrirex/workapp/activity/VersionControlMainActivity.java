/*
 * Hosts a three-tab home screen in which a bottom MagicIndicator of icon-and-text tabs switches
 * among three fragments shown in one FrameLayout. onCreate creates the fragments by reflection,
 * builds the tabs, and then selects tab 0 in both the indicator and the container. On a tab click
 * the FragmentContainerHelper is told about the selection first, which drives each tab's colour
 * and icon-scale callbacks. The other fragments are then hidden and the chosen one is shown or
 * added. A back press exits only when it follows the previous one within two seconds.
 */
package com.ixrirex.workapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.fragment.CouponFragment;
import com.ixrirex.workapp.fragment.CouponWellChosenFragment;
import com.ixrirex.workapp.fragment.MineFragment;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

@Route(path = "/workapp/VERSION_CONTROL_PAGE", extras = 1)
public class VersionControlMainActivity extends BaseActivity2 {
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;
    @BindView(R.id.bottom_tabs)
    MagicIndicator bottomTabs;
    /**
     * tabTitles, tabIcons and fragmentClasses are all indexed by tab position, so they must stay
     * the same length and order; tabTitles.length drives both the tab count and initFragments.
     */
    private static final String[] tabTitles = new String[]{
            "首页",
            "精选",
            "我的"
    };

    private static final int[] tabIcons = new int[]{
            R.mipmap.ic_version_home,
            R.mipmap.ic_version_chosen,
            R.mipmap.ic_version_mine
    };

    private List<Class<? extends Fragment>> fragmentClasses = Arrays.asList(CouponFragment.class,
            CouponWellChosenFragment.class, MineFragment.class);
    /**
     * Filled in tab order by initFragments and indexed by tab position in switchTab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tracks the selected index for the indicator without a ViewPager; its handlePageSelected
     * calls fire the title views' onSelected, onDeselected, onEnter and onLeave callbacks.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * Epoch milliseconds of the last back press that showed the exit hint. The starting value 0
     * makes the first press always show the hint.
     */
    private long lastBackPressTime = 0;

    /**
     * Hides every other fragment that is already added, then shows the target or adds it to the
     * container on first use, so each fragment is added once and keeps its state across switches.
     * Example: on the first tap of tab 2, fragments 0 and 1 are hidden if added and fragment 2 is
     * added.
     */
    private void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (i != index) {
                Fragment fragment = fragments.get(i);
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content_container, fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved; the change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    private void initFragments() {
        for (int i = 0; i < tabTitles.length; i++) {
            try {
                // Class.newInstance needs a public no-argument constructor on each fragment class;
                // if it fails, the stack trace is printed and that fragment is not added to the
                // list.
                Fragment fragment = fragmentClasses.get(i).newInstance();
                fragments.add(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initTabs() {
        bottomTabs.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // Each tab inflates its own icon-and-text layout. position is final so the click
                // listener below can capture it.
                View root = LayoutInflater.from(context).inflate(R.layout.version_control_tabs_title_layout, null);
                final ImageView iconView = root.findViewById(R.id.iv_tab_title);
                final TextView titleText = root.findViewById(R.id.tv_tab_text);
                iconView.setImageResource(tabIcons[position]);
                titleText.setText(tabTitles[position]);
                titleView.setContentView(root);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // 未选中：灰色
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.gray_66));
                        iconView.setColorFilter(getResources().getColor(R.color.gray_bf));
                    }

                    // 选中：蓝色
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.blue3));
                        iconView.setColorFilter(getResources().getColor(R.color.tab_bottom_blue));
                    }

                    // 图标从 0.8 放大到 1.3
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Scales linearly with enterPercent from 0 to 1, e.g. 0.5 gives 0.8 + 0.5 * 0.5 =
                        // 1.05.
                        iconView.setScaleX(0.8f + (1.3f - 0.8f) * enterPercent);
                        iconView.setScaleY(0.8f + (1.3f - 0.8f) * enterPercent);
                    }

                    // 图标从 1.3 缩小到 0.8
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Mirror of the enlarge step, e.g. leavePercent = 0.5 gives 1.3 - 0.5 * 0.5 = 1.05.
                        iconView.setScaleX(1.3f + (0.8f - 1.3f) * leavePercent);
                        iconView.setScaleY(1.3f + (0.8f - 1.3f) * leavePercent);
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper is updated before the fragment switch so the selection and
                        // scale callbacks mark the new tab in step with the fragment being shown.
                        indicatorHelper.handlePageSelected(position);
                        switchTab(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With a null indicator no underline is drawn, so selection shows only through the
                // title colour and icon scale.
                return null;
            }
        });
        bottomTabs.setNavigator(navigator);
        indicatorHelper.attachMagicIndicator(bottomTabs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_control_main);
        // Binding must follow setContentView so the views exist, and must precede initTabs, which
        // uses bottomTabs.
        ButterKnife.bind(this);
        initFragments();
        initTabs();
        // Passing false selects tab 0 without a smooth transition, so the bar starts in its
        // selected state.
        indicatorHelper.handlePageSelected(0, false);
        switchTab(0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first back release, or one that comes more than 2000 ms after the last hint, shows a
        // hint and consumes the event. A second release within 2000 ms finishes the activity.
        // Example: presses at 10000 and 11500 ms show the hint and then finish, because 1500 is
        // not more than 2000.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long nowMills = System.currentTimeMillis();
            if (nowMills - lastBackPressTime > 2000) {
                SystemUtils.showShortToast("再按一次退出程序");
                lastBackPressTime = nowMills;
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
