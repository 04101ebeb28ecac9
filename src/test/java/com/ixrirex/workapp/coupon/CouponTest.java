package com.ixrirex.workapp.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixrirex.workapp.fragment.CouponWellChosenFragment;

import java.util.ArrayList;
import java.util.List;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.CouponGoodsActivity;
import com.ixrirex.workapp.activity.SearchGoodsActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.activity.WebActivity;
import com.ixrirex.workapp.adapter.CouponGoodsAdapter;
import com.ixrirex.workapp.entity.DecoObject;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.home.Nav;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        PreferenceUtils.putString("token", server.loginUser("13800000000"));
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), new UserInfoEntity());
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncing re-enable clicks for the next test
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The coupon tab's page after choosing it on the main screen, filled from the server. */
    private View couponTab() throws Exception {
        FragmentActivity main = (FragmentActivity) AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        main.findViewById(R.id.ll_coupon).performClick();
        AppHarness.waitFor("coupon tab", () -> main.getSupportFragmentManager().findFragmentByTag("coupon_fragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("coupon_fragment").getView() != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("coupon_fragment").getView();
        RecyclerView list = page.findViewById(R.id.rc_list);
        AppHarness.waitFor("coupon goods", () -> list.getAdapter().getItemCount() > 0);
        return page;
    }

    private long goodsOf(int materialId, String q) {
        return server.state().goods.stream()
                .filter(g -> (materialId == 0 || g.materialIds.contains(materialId)) && (q == null || g.title.contains(q)))
                .count();
    }

    @Test
    public void couponTabShowsCategoriesHotKeyAndGoodsOfTheFourthCategory() throws Exception {
        View main = couponTab();
        AppHarness.settle();
        ServerState s = server.state();
        assertEquals(s.oneCategories.get(0).categoryName, ((TextView) main.findViewById(R.id.tv_title_one)).getText().toString());
        assertEquals(s.oneCategories.get(3).categoryName, ((TextView) main.findViewById(R.id.tv_title_four)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_rl_search_hint)).getText().toString().startsWith("大家都在搜："));
        RecyclerView list = main.findViewById(R.id.rc_list);
        assertEquals(Math.min(10, goodsOf(s.oneCategories.get(3).oneNum, null)), list.getAdapter().getItemCount());
    }

    @Test
    public void categoryGoodsTapAuthorizesTaobaoThenOpensTheGoodsDetail() throws Exception {
        View page = couponTab();
        page.findViewById(R.id.ll_large_amount_coupon).performClick();
        Activity goods = AppHarness.followStarted((Activity) page.getContext());
        assertTrue(goods instanceof CouponGoodsActivity);
        RecyclerView list = goods.findViewById(R.id.rc_list);
        AppHarness.waitFor("category goods", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(goodsOf(server.state().oneCategories.get(0).oneNum, null), list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent auth = org.robolectric.Shadows.shadowOf(goods).getNextStartedActivity();
        assertTrue(auth.getStringExtra("url").contains("/h5/taobao/auth"));
        assertEquals("jump_h5_page", auth.getStringExtra("afterAuthorizedAction"));

        // the Taobao page answers with the token in the address; the app records it on the server
        Activity web = Robolectric.buildActivity(WebActivity.class, auth).setup().get();
        android.webkit.WebView webView = web.findViewById(R.id.web_view);
        org.robolectric.Shadows.shadowOf(webView).getWebViewClient()
                .onPageStarted(webView, auth.getStringExtra("url") + "#access_token=tk1&taobao_user_id=7788", null);
        AppHarness.waitFor("authorization", web::isFinishing);
        ServerState.User user = server.userByPhone("13800000000");
        assertEquals("7788", user.tbUserId);
        assertTrue(user.tbAuthId != 0);
        // and the goods detail page of the tapped goods opens
        Intent detail = org.robolectric.Shadows.shadowOf(goods).getNextStartedActivity();
        String url = detail.getStringExtra("url");
        assertTrue(url.contains("/h5/coupon/goods/detail?GoodsJson="));
        assertTrue(url.contains("\"itemId\":\"" + ((CouponGoodsAdapter) list.getAdapter()).getItem(0).getItemId() + "\""));

        // the detail page's "open Taobao" goes to the Taobao app only when it is installed
        Activity detailPage = Robolectric.buildActivity(WebActivity.class, detail).setup().get();
        DecoObject bridge = (DecoObject) org.robolectric.Shadows.shadowOf((android.webkit.WebView) detailPage.findViewById(R.id.web_view))
                .getJavascriptInterface("decoObject");
        bridge.openTaobao("￥tb123￥");
        assertEquals("您还没有安装淘宝客户端", ShadowToast.getTextOfLatestToast());
        org.robolectric.Shadows.shadowOf(detailPage.getPackageManager()).installPackage(
                new android.content.pm.PackageInfo() {{ packageName = "com.taobao.taobao"; }});
        org.robolectric.Shadows.shadowOf(detailPage.getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome"));
        org.robolectric.Shadows.shadowOf(detailPage.getPackageManager()).addIntentFilterForActivity(
                new android.content.ComponentName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome"),
                new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        bridge.openTaobao("￥tb123￥");
        assertEquals("com.taobao.taobao", org.robolectric.Shadows.shadowOf(detailPage).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void tappingTheSameGoodsTwiceSendsItsTitleEscapedOnce() throws Exception {
        server.state().goods.forEach(g -> g.title = g.title + "&5折");
        View page = couponTab();
        Activity main = (Activity) page.getContext();
        PreferenceUtils.putInt("tbAuthorization", 1);
        RecyclerView list = page.findViewById(R.id.rc_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String first = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("url");
        assertTrue(first.contains("%265折"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(first, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void searchShowsHotWordsAndFindsGoodsByKeyword() throws Exception {
        View page = couponTab();
        page.findViewById(R.id.rl_coupon_search_container).performClick();
        Activity search = AppHarness.followStarted((Activity) page.getContext());
        assertTrue(search instanceof SearchGoodsActivity);
        AppHarness.waitFor("hot words", () -> AppHarness.visibleTexts(search.findViewById(R.id.ll_hot_words)).size() > 0);
        assertEquals(server.state().hotKeys, AppHarness.visibleTexts(search.findViewById(R.id.ll_hot_words)));

        ((EditText) search.findViewById(R.id.et_search)).setText("面膜");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView list = search.findViewById(R.id.rc_list);
        AppHarness.waitFor("search result", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(goodsOf(0, "面膜"), list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.et_search)).setText("不存在的商品");
        search.findViewById(R.id.tv_search).performClick();
        AppHarness.waitFor("empty result", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("没有找到相关商品", ShadowToast.getTextOfLatestToast());
    }

    /** The review-mode screen's well-chosen tab (second bottom tab), filled from the server. */
    private View wellChosenPage() throws Exception {
        server.setMarketVersion("1.0.25");
        AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppHarness.waitFor("version check", () -> PreferenceUtils.getBoolean("isLocalEqualsMarket", false));
        FragmentActivity review = (FragmentActivity) AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // the second bottom tab title (a CommonPagerTitleView around tv_tab_text)
        List<View> titles = new ArrayList<>();
        collectById(review.findViewById(R.id.bottom_tabs), R.id.tv_tab_text, titles);
        View title = titles.get(1);
        while (!(title instanceof CommonPagerTitleView)) {
            title = (View) title.getParent();
        }
        title.performClick();
        AppHarness.waitFor("well chosen tab", () -> wellChosen(review) != null && wellChosen(review).getView() != null);
        View page = wellChosen(review).getView();
        RecyclerView list = page.findViewById(R.id.rc_list);
        AppHarness.waitFor("well chosen goods", () -> list.getAdapter().getItemCount() > 0);
        return page;
    }

    @Test
    public void reviewModeWellChosenTabShowsSecondLevelCategoriesAndTheirGoods() throws Exception {
        View page = wellChosenPage();
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        RecyclerView list = page.findViewById(R.id.rc_list);
        List<ServerState.TwoCategory> under5 = new ArrayList<>();
        server.state().twoCategories.stream().filter(c -> c.parentId == 5).forEach(under5::add);
        assertEquals(under5.size(), tabs.getTabCount());
        assertEquals(under5.get(0).twoCategoryName, tabs.getTabAt(0).getText().toString());
        assertEquals(goodsOf(under5.get(0).twoNum, null), list.getAdapter().getItemCount());
    }

    @Test
    public void wellChosenTabOfACategoryWithoutGoodsShowsNoGoods() throws Exception {
        Integer second = server.state().twoCategories.stream().filter(c -> c.parentId == 5).skip(1).findFirst().get().twoNum;
        server.state().goods.forEach(g -> g.materialIds.remove(second));
        View page = wellChosenPage();
        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = page.findViewById(R.id.rc_list);
        AppHarness.waitFor("empty category", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void wellChosenGoodsTappedAfterALaterLoginCarryTheUsersId() throws Exception {
        UserManager.getInstance().clearUserInfo(RuntimeEnvironment.getApplication());
        View page = wellChosenPage();
        ServerState.User user = Nav.login(server, "13800000000");
        PreferenceUtils.putInt("tbAuthorization", 1);
        RecyclerView list = page.findViewById(R.id.rc_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String url = org.robolectric.Shadows.shadowOf((Activity) page.getContext()).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.endsWith("&userId=" + user.id));
    }

    private static void collectById(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectById(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static CouponWellChosenFragment wellChosen(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponWellChosenFragment) {
                return (CouponWellChosenFragment) f;
            }
        }
        return null;
    }
}
