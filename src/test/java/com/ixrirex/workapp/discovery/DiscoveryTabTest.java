package com.ixrirex.workapp.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.LoginWechatActivity;
import com.ixrirex.workapp.activity.WebActivity;
import com.ixrirex.workapp.activity.X5WebActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.dalraria.gamelibrary.activity.MyGameWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Discovery tab (tab 2): weekly challenge, sign/coin state, earn entrances. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static ServerState.User login(WorkappServer server, String phone) {
        String token = server.loginUser(phone);
        PreferenceUtils.putString("token", token);
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), new UserInfoEntity());
        return server.userOfToken(token);
    }

    /** Main screen with the discovery tab shown. */
    static Activity openDiscovery() throws Exception {
        Activity main = AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppHarness.settle();
        main.findViewById(main.getResources().getIdentifier("ll_discovery", "id", main.getPackageName())).performClick();
        AppHarness.settle();
        return main;
    }

    private static Intent click(Activity main, int id) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(id).performClick();
        AppHarness.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void clickWeeklyTask(Activity main, int position) {
        RecyclerView tasks = main.findViewById(R.id.rcy_week_task_list);
        AppHarness.waitFor("weekly tasks", () -> tasks.getAdapter().getItemCount() == 5);
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1000, 3000);
        tasks.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void weeklyChallengeAndSignStateComeFromServerAndAReachedStageIsClaimed() throws Exception {
        ServerState.User u = login(server, "13800000007");
        u.signDates.add(server.state().today());
        u.signDates.add(server.state().today().minusDays(1));
        server.recordActivity(u.id, "invite"); // one weekly task done: the first stage is reached
        u.addGold(30);
        Activity main = openDiscovery();

        TextView coinOne = main.findViewById(R.id.tv_week_task_coin_num_one);
        AppHarness.waitFor("first stage reachable", () -> main.findViewById(R.id.iv_label_get_coin_one).getVisibility() == View.VISIBLE);
        assertEquals("100", coinOne.getText().toString());
        assertEquals("200", ((TextView) main.findViewById(R.id.tv_week_task_coin_num_two)).getText().toString());
        AppHarness.waitFor("sign days", () -> "2".equals(((TextView) main.findViewById(R.id.tv_sign_days)).getText().toString()));
        assertEquals("30", ((TextView) main.findViewById(R.id.tv_current_coin)).getText().toString());

        // a stage not reached yet has no task id: clicking it asks nothing
        main.findViewById(R.id.rl_week_task_container_two).performClick();
        AppHarness.settle();
        assertNull(server.lastRequest("/challenge/draw/award"));

        main.findViewById(R.id.rl_week_task_container_one).performClick();
        AppHarness.waitFor("stage drawn", () -> coinOne.getVisibility() == View.GONE);
        assertEquals(130.0, server.userOfToken(PreferenceUtils.getString("token", "")).usableGold, 0.001);
        AppHarness.waitFor("coins refreshed", () -> "130".equals(((TextView) main.findViewById(R.id.tv_current_coin)).getText().toString()));
    }

    @Test
    public void earnEntrancesOpenTheirScreens() throws Exception {
        ServerState.User u = login(server, "13800000008");
        PreferenceUtils.put("user_id", u.id);
        Activity main = openDiscovery();
        assertEquals(YwSDK_WebActivity.class.getName(), click(main, R.id.ll_recommend_app_container).getComponent().getClassName());
        assertEquals(YwSDK_WebActivity.class.getName(), click(main, R.id.ll_classic_game_container).getComponent().getClassName());
        // the weekly "play games" task opens the task wall for this user
        clickWeeklyTask(main, 2);
        assertEquals(String.valueOf(u.id), com.pceggs.workwall.b.a_2.getLastOpenRequest()[2]);
        Intent feed = click(main, R.id.ll_discovery_feed_video);
        assertEquals(X5WebActivity.class.getName(), feed.getComponent().getClassName());
        assertTrue(feed.hasExtra("url"));
        assertEquals(MyGameWebViewActivity.class.getName(), click(main, R.id.ll_xwz_game_container).getComponent().getClassName());
        Intent xianWan = click(main, R.id.ll_xianwan_container);
        assertEquals(WebActivity.class.getName(), xianWan.getComponent().getClassName());
        assertTrue(xianWan.getStringExtra("url").endsWith("/h5/xwgame?userId=" + u.id));
    }

    @Test
    public void firstWeeklyTaskOpensTheTaskHallsSecondPageFromAFreshStart() throws Exception {
        FragmentActivity main = (FragmentActivity) openDiscovery();
        clickWeeklyTask(main, 0);
        AppHarness.settle();
        Fragment hall = main.getSupportFragmentManager().findFragmentByTag("task_fragment");
        assertTrue(hall.isVisible());
        assertEquals(1, ((ViewPager) hall.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void visitorSeesTheChallengeWithoutUserState() throws Exception {
        Activity main = openDiscovery();
        AppHarness.waitFor("stages", () -> "500".equals(((TextView) main.findViewById(R.id.tv_week_task_coin_num_four)).getText().toString()));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_label_get_coin_one).getVisibility());
        main.findViewById(R.id.rl_week_task_container_one).performClick();
        AppHarness.settle();
        assertNull(server.lastRequest("/challenge/draw/award"));
        assertNull(server.lastRequest("/center/sign/data"));
        assertEquals(LoginWechatActivity.class.getName(), click(main, R.id.ll_xianwan_container).getComponent().getClassName());
    }
}
