package com.ixrirex.workapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.MainApplication;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings from the profile tab: the account's bindings and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsShowTheAccountAndLogOutBackToTheProfileTab() throws Exception {
        ProfileSteps.ServerUser user = ProfileSteps.login(server);
        user.get().tbAuthId = 7;
        user.get().tbNickName = "淘宝昵称";
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_settings).performClick();
        Activity settings = ProfileSteps.followRoute();
        assertTrue(settings instanceof SettingsActivity);
        AppHarness.waitFor("account", () -> AppHarness.visibleTexts(settings.getWindow().getDecorView()).contains("淘宝昵称"));
        assertTrue(AppHarness.visibleTexts(settings.getWindow().getDecorView()).contains(ProfileSteps.PHONE));

        settings.findViewById(R.id.tv_logout).performClick();
        assertFalse(MainApplication.getInstance().isLoggedIn());
        Activity again = ProfileSteps.followRoute();
        assertTrue(again instanceof MainActivity);
        assertEquals(4, again.getIntent().getIntExtra("flag", -1));
    }

    @Test
    public void phoneRowOpensTheChangeNumberScreenWhoseTitleBarGoesBack() throws Exception {
        ProfileSteps.login(server);
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_settings).performClick();
        Activity settings = ProfileSteps.followRoute();
        settings.findViewById(R.id.ll_phone).performClick();
        Activity phone = ProfileSteps.followRoute();
        assertEquals("更换手机号码", ((TextView) phone.findViewById(R.id.tv_title)).getText().toString());
        phone.findViewById(R.id.img_left).performClick();
        assertTrue(phone.isFinishing());
        settings.findViewById(R.id.img_left).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void businessPageCopiesTheContactMail() throws Exception {
        ProfileSteps.login(server);
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_business).performClick();
        Activity business = ProfileSteps.followRoute();
        business.findViewById(R.id.tv_mail).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) business.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("contact@company.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void visitorsAreSentToLoginInsteadOfSettings() throws Exception {
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_settings).performClick();
        AppHarness.settle();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().endsWith("SettingsActivity"));
        assertTrue(AppHarness.visibleTexts(main.getWindow().getDecorView()).contains("立即登录"));
    }
}
