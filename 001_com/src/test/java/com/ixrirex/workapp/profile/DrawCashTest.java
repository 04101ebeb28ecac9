package com.ixrirex.workapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.DrawCashActivity;
import com.ixrirex.workapp.activity.DrawSelectNewActivity;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdrawal by a chosen amount: profile "提现" (drawCash) and home "我的钱包" (draw_select_new). */
@RunWith(RobolectricTestRunner.class)
public class DrawCashTest {
    private WorkappServer server;
    private ProfileSteps.ServerUser user;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        user = ProfileSteps.login(server);
        ServerState.User u = user.get();
        u.openid = "wx-openid-1";
        u.wxNickname = "微信昵称";
        u.withdrawPassword = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the amounts and taps the one showing the text. */
    private static void pick(Activity draw, String text) throws Exception {
        RecyclerView amounts = draw.findViewById(R.id.rc_amount);
        AppHarness.waitFor("amounts", () -> amounts.getChildCount() > 0);
        AppHarness.settle();
        android.view.View v = ProfileSteps.withText(amounts, text);
        while (v.getParent() != amounts) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void aChosenAmountIsWithdrawnAfterThePassword() throws Exception {
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_withdrawal).performClick();
        Activity draw = ProfileSteps.followRoute();
        assertTrue(draw instanceof DrawCashActivity);
        AppHarness.waitFor("balance", () -> AppHarness.visibleTexts(draw.getWindow().getDecorView()).contains("微信昵称"));
        pick(draw, "1元");
        draw.findViewById(R.id.btn_confirm).performClick();
        AppHarness.settle();
        ProfileSteps.firstEdit(ProfileSteps.popupContent()).setText("123456");
        AppHarness.waitFor("withdrawal", () -> user.get().usableCash < 1.5);
        assertEquals(0.5, user.get().usableCash, 1e-9);
        Activity success = ProfileSteps.followRoute();
        assertEquals(1, success.getIntent().getIntExtra("isImmediate", -1));
    }

    @Test
    public void homeWalletRefusesAnAmountAboveTheBalance() throws Exception {
        MainActivity main = (MainActivity) AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppHarness.settle();
        main.findViewById(R.id.ll_my_wallet).performClick();
        Activity draw = ProfileSteps.followRoute();
        assertTrue(draw instanceof DrawSelectNewActivity);
        AppHarness.waitFor("balance", () -> AppHarness.visibleTexts(draw.getWindow().getDecorView()).contains("1.5"));
        pick(draw, "5元");
        draw.findViewById(R.id.btn_confirm).performClick();
        assertEquals("不能大于可提现的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(1.5, user.get().usableCash, 1e-9);
    }
}
