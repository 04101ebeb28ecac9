/*
 * Drives a five-tab bottom bar whose taps are sent out as PageSwitchEvent tags instead of changing
 * the highlight directly. The fragment subscribes to that same event, so the highlight changes
 * only when the event comes back through onSwitchingTabs. A BottomSwitchEvent selects a tab by
 * position and passes its task id on as a SendIdEvent. currentIndex survives recreation through
 * the saved state, and startTab applies only on a fresh start. EventBus registration follows the
 * view: it begins in onViewCreated and ends in onDestroyView.
 */
package com.ixrirex.workapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.eventbus.BottomSwitchEvent;
import com.ixrirex.workapp.eventbus.PageSwitchEvent;
import com.ixrirex.workapp.eventbus.SendIdEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomBarFragment extends Fragment {
    public static final String HOME_FRAGMENT_TAG = "home_fragment";
    public static final String TASK_FRAGMENT_TAG = "task_fragment";
    public static final String PROFILE_FRAGMENT_TAG = "profile_fragment";
    public static final String WEB_FRAGMENT_TAG = "web_fragment";
    public static final String DISCOVERY_FRAGMENT_TAG = "discovery_fragment";
    public static final String COUPON_FRAGMENT_TAG = "coupon_fragment";

    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_profile)
    LinearLayout llProfile;
    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.tv_profile)
    TextView tvProfile;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.img_task)
    ImageView imgTask;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.ll_discovery)
    LinearLayout llDiscovery;
    @BindView(R.id.img_discovery)
    ImageView imgDiscovery;
    @BindView(R.id.tv_discovery)
    TextView tvDiscovery;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.img_coupon)
    ImageView imgCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;


    /**
     * Order matters: a tab's position here is its index everywhere else, so home 0, task 1,
     * discovery 2, coupon 3, profile 4 must match onBottomClick and updateTabSelection (web 5 has no
     * button of its own).
     */
    private List<String> tags = Arrays.asList(HOME_FRAGMENT_TAG, TASK_FRAGMENT_TAG, DISCOVERY_FRAGMENT_TAG, COUPON_FRAGMENT_TAG, PROFILE_FRAGMENT_TAG, WEB_FRAGMENT_TAG);

    /**
     * Null until the first selectTab call, so the first PageSwitchEvent never counts as a repeat.
     */
    private String currentTag;

    /**
     * Lies in 0–4 for the five buttons; it becomes 5 only when the web tag or position is
     * selected.
     */
    private int currentIndex = 0;
    private Unbinder unbinder;

    /**
     * Filled from the "flag" argument by the ARouter injector, and read once in onViewCreated.
     */
    @Autowired
    int startTab;

    /**
     * A saved index outside 0–4, such as 5 for web, is dropped, so currentIndex keeps its value (0
     * on a new instance).
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int index = savedInstanceState.getInt("currentId", 0);
            if (index >= 0 && index <= 4) {
                currentIndex = index;
            }
        }
    }


    /**
     * Index 5 (web) sets the tag and index but highlights no button, because updateTabSelection
     * matches only 0–4.
     */
    private void selectTab(int tabIndex) {
        currentTag = tags.get(tabIndex);
        currentIndex = tabIndex;
        updateTabSelection(tabIndex);
    }


    // Requests a page switch unless the tapped tab is already the current one.
    @OnClick({R.id.ll_home, R.id.ll_task, R.id.ll_discovery, R.id.ll_coupon, R.id.ll_profile})
    void onBottomClick(View view) {
        int targetPosition;
        switch (view.getId()) {
            case R.id.ll_home:
                targetPosition = 0;
                if (currentIndex == 0) {
                    return;
                }
                break;
            case R.id.ll_task:
                targetPosition = 1;
                if (1 == currentIndex) {
                    return;
                }
                break;
            case R.id.ll_discovery:
                targetPosition = 2;
                if (2 == currentIndex) {
                    return;
                }
                break;
            case R.id.ll_coupon:
                targetPosition = 3;
                if (3 == currentIndex) {
                    return;
                }
                break;
            case R.id.ll_profile:
                targetPosition = 4;
                if (4 == currentIndex) {
                    return;
                }
                break;
            // None of the five bound ids reaches this branch; any other id would post the home
            // tag.
            default:
                targetPosition = 0;
        }
        // Example: on home (0), tapping coupon posts "coupon_fragment"; this fragment's
        // onSwitchingTabs finds index 3 and selects it.
        EventBus.getDefault().post(new PageSwitchEvent(tags.get(targetPosition)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_bar, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields and listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here pairs with the register call in onViewCreated, so each recreated view
        // registers only once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under "currentId", the same key restoreState reads back.
        outState.putInt("currentId", currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchingTabs(PageSwitchEvent event) {
        // The event tag must be one of tags; indexOf returns -1 for any other string.
        if (!event.tag.equals(currentTag)) {
            int index = tags.indexOf(event.tag);
            selectTab(index);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views were bound in onCreateView, so the selectTab call below can already touch the
        // layouts.
        EventBus.getDefault().register(this);
        restoreState(savedInstanceState);
        // A non-zero start tab applies only on first creation, so a restored index is kept;
        // startTab 0 cannot force the home tab.
        if (savedInstanceState == null && startTab != 0) {
            // startTab is not range-checked: 5 selects web with no highlight, and values above 5
            // make tags.get fail.
            currentIndex = startTab;
        }
        selectTab(currentIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchTabFun(BottomSwitchEvent event) {
        // The position is used unchecked, and the tab is selected before the SendIdEvent is
        // posted.
        if (event != null) {
            selectTab(event.getPosition());
            SendIdEvent newEvent = new SendIdEvent();
            newEvent.setTaskId(event.getTaskId());
            EventBus.getDefault().post(newEvent);
        }
    }

    /**
     * Setting selected on a LinearLayout also passes the state to its child icon and label, so
     * they follow the container.
     */
    private void updateTabSelection(int tabIndex) {
        llHome.setSelected(tabIndex == 0);
        llTask.setSelected(tabIndex == 1);
        llDiscovery.setSelected(tabIndex == 2);
        llCoupon.setSelected(tabIndex == 3);
        llProfile.setSelected(tabIndex == 4);
    }
}
