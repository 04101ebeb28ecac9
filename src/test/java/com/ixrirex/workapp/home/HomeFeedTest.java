package com.ixrirex.workapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.adapter.BenefitsProductListAdapter;
import com.ixrirex.workapp.adapter.LargeCouponHomeAdapter;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.CouponGoodsEntity;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        Nav.record();
    }

    @After
    public void tearDown() {
        Nav.stop();
        server.stop();
    }

    static Activity launch() throws Exception {
        Activity main = AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppHarness.settle();
        return main;
    }

    private static ViewPager pagerOf(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pagerOf(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void homeFeedShowsTheServersBannersDealsCouponsAndUser() throws Exception {
        ServerState.User user = Nav.login(server, "13800000000");
        user.tbAuthId = 501;
        Activity main = launch();
        RecyclerView coupons = main.findViewById(R.id.recy_home_large_coupon);
        AppHarness.waitFor("coupon goods", () -> coupons.getAdapter().getItemCount() > 0);

        long homeBanners = server.state().banners.stream().filter(b -> b.showType == 1).count();
        // the looping banner has one extra page at each end
        assertEquals(homeBanners + 2, pagerOf(main.findViewById(R.id.banner_home_view)).getAdapter().getCount());

        BenefitsProductListAdapter deals = (BenefitsProductListAdapter) ((RecyclerView) main.findViewById(R.id.recy_home_benefits)).getAdapter();
        List<String> dealNames = new ArrayList<>();
        deals.getData().forEach(p -> dealNames.add(p.getProductName()));
        List<String> expected = new ArrayList<>();
        server.state().benefitProducts.stream().filter(p -> p.classifyId == 1).limit(8).forEach(p -> expected.add(p.productName));
        assertEquals(expected, dealNames);
        assertTrue(AppHarness.visibleTexts(main.findViewById(R.id.recy_home_benefits)).contains(expected.get(0)));

        // large coupons come from one second-level category of category 1
        List<Integer> twoNums = new ArrayList<>();
        server.state().twoCategories.stream().filter(c -> c.parentId == 1).forEach(c -> twoNums.add(c.twoNum));
        for (CouponGoodsEntity.CouponGoods g : ((LargeCouponHomeAdapter) coupons.getAdapter()).getItems()) {
            ServerState.Goods goods = server.state().goods.stream().filter(x -> x.itemId.equals(g.getItemId())).findFirst().get();
            assertTrue(goods.materialIds.stream().anyMatch(twoNums::contains));
        }

        // user info and Taobao authorization are read for the logged-in user
        assertEquals(user.nickname, UserManager.getInstance().getUserInfo(main).getNickname());
        assertEquals(1, PreferenceUtils.getInt("tbAuthorization", 0));
    }

    @Test
    public void tappingTheSameHomeCouponTwiceSendsItsTitleEscapedOnce() throws Exception {
        server.state().goods.forEach(g -> g.title = g.title + "&5折");
        Nav.login(server, "13800000000").tbAuthId = 501;
        Activity main = launch();
        RecyclerView coupons = main.findViewById(R.id.recy_home_large_coupon);
        AppHarness.waitFor("coupon goods", () -> coupons.getAdapter().getItemCount() > 0);
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1000, 4000);
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        String first = Nav.nextIntent().getStringExtra("url");
        assertTrue(first.contains("%265折"));
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(first, Nav.nextIntent().getStringExtra("url"));
    }

    @Test
    public void pullToRefreshEndsWhenTheCategoryListFails() throws Exception {
        Activity main = launch();
        server.state().failingPaths.add(ApiEndpoints.Paths.TWO_CATEGORY_LIST);
        SmartRefreshLayout refresh = ((MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag("home_fragment").getView().findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        AppHarness.waitFor("failed category request", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return server.lastRequest(ApiEndpoints.Paths.TWO_CATEGORY_LIST).code == 500;
        });
        AppHarness.waitFor("refresh ended", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return refresh.getState() == RefreshState.None;
        });
    }

    private static String click(Activity main, int id) {
        main.findViewById(id).performClick();
        AppHarness.settle();
        return Nav.last();
    }

    @Test
    public void homeShortcutsLeadWhereTheCodeSays() throws Exception {
        Nav.login(server, "13800000000");
        Activity main = launch();
        AppHarness.waitFor("user info", () -> UserManager.getInstance().getUserInfo(main).getPhone() != null);
        assertEquals("/workapp/draw_select_new", click(main, R.id.ll_my_wallet));
        assertEquals("/workapp/appWeb", click(main, R.id.ll_publish_task));
        assertEquals("/workapp/appWeb", click(main, R.id.ll_home_wheel));
        assertEquals("/workapp/little_video", click(main, R.id.rl_home_watch_video));
        assertEquals("/workapp/new_invite_center", click(main, R.id.ll_home_invite_friend));
        assertEquals("/workapp/member_benefits", click(main, R.id.ll_discount));
        assertEquals("/workapp/todayRecommend", click(main, R.id.tv_today_home_recommend_more));
        assertEquals(com.component.dly.xzzq_ywsdk.YwSDK_WebActivity.class.getName(), click(main, R.id.rl_home_recommend_app));
        main.findViewById(R.id.rl_home_play_game).performClick();
        AppHarness.settle();
        assertEquals(String.valueOf(server.userByPhone("13800000000").id),
                com.pceggs.workwall.b.a_2.getLastOpenRequest()[2]);
        main.findViewById(R.id.tv_today_home_earn_money_more).performClick();
        AppHarness.settle();
        Fragment discovery = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("discovery_fragment");
        assertTrue(discovery != null && discovery.isVisible());
    }

    @Test
    public void shortcutsAskAVisitorToLogInAndPhonelessUsersToBindAPhone() throws Exception {
        Activity main = launch();
        assertEquals("/workapp/login_use_wechat", click(main, R.id.ll_publish_task));
        assertEquals("/workapp/login_use_wechat", click(main, R.id.ll_home_wheel));
        assertEquals("/workapp/login_use_wechat", click(main, R.id.ll_home_invite_friend));

        // a WeChat user without a phone number must bind one before publishing a task
        PreferenceUtils.putString("token", server.loginUser("13900000000"));
        synchronized (server.state()) {
            server.userByPhone("13900000000").phone = null;
        }
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), new com.ixrirex.workapp.entity.UserInfoEntity());
        assertEquals("/workapp/bindPhone", click(main, R.id.ll_publish_task));
    }
}
