package com.ixrirex.workapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.ixrirex.workapp.activity.VersionControlMainActivity;
import com.ixrirex.workapp.adapter.TaskRecommendListAdapter;
import com.ixrirex.workapp.entity.CanDoTaskEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.dialog.UpdateDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return AppHarness.followStarted(splash);
    }

    @Test
    public void launcherLeadsToMainScreenFilledFromServer() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity();
        assertTrue(next.getBooleanExtra("isfromSplash", false));
        Activity main = AppHarness.followStarted(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue("MainActivity closes the splash screen", splash.isFinishing());

        RecyclerView recommended = main.findViewById(R.id.recy_home_recommand);
        AppHarness.waitFor("recommended tasks", () -> recommended.getAdapter().getItemCount() > 0);
        AppHarness.settle();
        List<String> shown = AppHarness.visibleTexts(main.getWindow().getDecorView());
        List<String> recommendedTitles = new java.util.ArrayList<>();
        server.state().tasks.stream().filter(t -> t.isRecommend == 1 && t.taskResidueNum > 0)
                .forEach(t -> recommendedTitles.add(t.taskTitle));
        TaskRecommendListAdapter adapter = (TaskRecommendListAdapter) recommended.getAdapter();
        assertEquals(Math.min(4, recommendedTitles.size()), adapter.getItemCount());
        for (CanDoTaskEntity.UserTaskListDOListBean task : adapter.getItems()) {
            assertTrue(recommendedTitles.contains(task.getTaskTitle()));
        }
        assertTrue(shown.contains(adapter.getItem(0).getTaskTitle()));
        // the device is activated once, then never again
        assertEquals(1, server.activations().size());
        assertTrue(!PreferenceUtils.getBoolean("need_activate", true));
    }

    @Test
    public void bottomBarSwitchesTabs() throws Exception {
        Activity main = launch();
        AppHarness.settle();
        String[] tabs = {"ll_task", "ll_discovery", "ll_coupon", "ll_profile", "ll_home"};
        String[] tags = {"task_fragment", "discovery_fragment", "coupon_fragment", "profile_fragment", "home_fragment"};
        for (int i = 0; i < tabs.length; i++) {
            int id = main.getResources().getIdentifier(tabs[i], "id", main.getPackageName());
            main.findViewById(id).performClick();
            AppHarness.settle();
            androidx.fragment.app.Fragment shownTab = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i] + " shown", shownTab != null && shownTab.isVisible());
            assertTrue(main.findViewById(id).isSelected());
        }
    }

    @Test
    public void reviewModeOpensTheReviewShell() throws Exception {
        server.setMarketVersion("1.0.25");
        Activity main = launch();
        AppHarness.waitFor("version check", () -> PreferenceUtils.getBoolean("isLocalEqualsMarket", false));
        Activity review = launch();
        assertTrue(review instanceof VersionControlMainActivity);
        AppHarness.settle();
        assertTrue(AppHarness.visibleTexts(review.getWindow().getDecorView()).size() > 0);
    }

    @Test
    public void loggedInUserIsReportedAndPromptedForANewerVersion() throws Exception {
        server.setLatestVersion("1.0.26");
        PreferenceUtils.putString("token", server.loginUser("13800000001"));
        UserManager.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), new UserInfoEntity());
        launch();
        AppHarness.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals(1, server.buryPoints().size());
        assertTrue(!PreferenceUtils.getBoolean("isLocalEqualsMarket", true));
    }
}
