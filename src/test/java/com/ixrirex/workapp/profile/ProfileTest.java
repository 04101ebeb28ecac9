package com.ixrirex.workapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.DrawSelectActivity;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.setting.GoldCoinsDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Profile tab: balances from the server and the entries it leads to; gold exchange. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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
    public void profileTabShowsTheUsersBalancesAndOpensTheWalletAndCoinScreens() throws Exception {
        ProfileSteps.ServerUser user = ProfileSteps.login(server);
        MainActivity main = ProfileSteps.openProfile();
        List<String> shown = AppHarness.visibleTexts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("演示用户"));
        assertEquals("1200", ((TextView) main.findViewById(R.id.tv_goldcoin)).getText().toString());
        assertEquals("1.5", ((TextView) main.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(server.state().settings.goldPerCash + "金币=1现金", ((TextView) main.findViewById(R.id.tv_change)).getText().toString());
        assertEquals("42", ((TextView) main.findViewById(R.id.tv_goldcoin_returned)).getText().toString());

        main.findViewById(R.id.ll_money).performClick();
        assertTrue(ProfileSteps.followRoute() instanceof DrawSelectActivity);
        main.findViewById(R.id.ll_coin).performClick();
        Activity coins = ProfileSteps.followRoute();
        assertTrue(coins instanceof GoldCoinsDetailActivity);
        assertEquals("1200", ((TextView) coins.findViewById(R.id.tv_today_coin)).getText().toString());
        assertEquals(String.valueOf((long) user.get().totalGold), ((TextView) coins.findViewById(R.id.tv_total_coin)).getText().toString());
    }

    @Test
    public void exchangingGoldMovesItIntoCashAndTheRecords() throws Exception {
        ProfileSteps.ServerUser user = ProfileSteps.login(server);
        user.get().usableGold = 25000;
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.tv_transfer).performClick();
        AppHarness.settle();
        ProfileSteps.firstEdit(ProfileSteps.popupContent()).setText("19999");
        // the pop-up shows what the server credits: 1.9999 cut to whole fen
        assertNotNull(ProfileSteps.withText(ProfileSteps.popupContent(), "可兑换现金：1.99元"));
        ProfileSteps.withText(ProfileSteps.popupContent(), "确认兑换").performClick();
        AppHarness.waitFor("exchange", () -> user.get().usableGold == 5001);
        assertEquals(1.5 + 1.99, user.get().usableCash, 1e-9);
        AppHarness.waitFor("profile refreshed", () -> "5001".equals(((TextView) main.findViewById(R.id.tv_goldcoin)).getText().toString()));

        main.findViewById(R.id.ll_coin).performClick();
        Activity coins = ProfileSteps.followRoute();
        ((com.google.android.material.tabs.TabLayout) coins.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppHarness.settle();
        assertTrue(AppHarness.visibleTexts(coins.getWindow().getDecorView()).contains("兑换现金"));
    }

    @Test
    public void exchangeRefusesMoreGoldThanTheUserHas() throws Exception {
        ProfileSteps.ServerUser user = ProfileSteps.login(server);
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.tv_transfer).performClick();
        AppHarness.settle();
        ProfileSteps.firstEdit(ProfileSteps.popupContent()).setText("999999");
        ProfileSteps.withText(ProfileSteps.popupContent(), "确认兑换").performClick();
        AppHarness.settle();
        assertEquals("可用金币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1200, user.get().usableGold, 1e-9);
    }
}
