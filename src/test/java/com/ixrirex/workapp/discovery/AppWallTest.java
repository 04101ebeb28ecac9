package com.ixrirex.workapp.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app wall from the discovery tab: its opening coins are paid by /center/zz when the user takes them. */
@RunWith(RobolectricTestRunner.class)
public class AppWallTest {
    private WorkappServer server;
    private ServerState.User user;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        user = DiscoveryTabTest.login(server, "13800000066");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the discovery tab and its app wall entrance; returns the wall's reward dialog. */
    private static Dialog openAppWall() throws Exception {
        Activity main = DiscoveryTabTest.openDiscovery();
        ShadowDialog.reset();
        main.findViewById(R.id.ll_app_wall_container).performClick();
        AppHarness.settle();
        Dialog wall = ShadowDialog.getLatestDialog();
        assertTrue(wall.isShowing());
        assertEquals("+10", ((TextView) wall.findViewById(R.id.win_sdk_coin_amount)).getText().toString());
        return wall;
    }

    @Test
    public void takingTheOpeningCoinsIsPaidByTheServer() throws Exception {
        double before = user.usableGold;
        Dialog wall = openAppWall();
        wall.findViewById(R.id.win_sdk_take_reward).performClick();
        AppHarness.waitFor("reward paid", () -> server.lastRequest("/center/zz") != null);
        AppHarness.settle();
        assertFalse(wall.isShowing());
        int award = server.state().settings.adVideoAward;
        assertEquals(before + award, user.usableGold, 0.001);
        assertEquals(String.valueOf(award), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheWallPaysNothingAndThePaidLimitIsKept() throws Exception {
        double before = user.usableGold;
        openAppWall().dismiss();
        AppHarness.settle();
        assertNull(server.lastRequest("/center/zz"));

        server.state().settings.adVideoDailyLimit = 0;
        openAppWall().findViewById(R.id.win_sdk_take_reward).performClick();
        AppHarness.waitFor("reward asked", () -> server.lastRequest("/center/zz") != null);
        AppHarness.settle();
        assertEquals(WorkappServer.CODE_BUSINESS + 2, (int) server.lastRequest("/center/zz").code);
        assertEquals(before, user.usableGold, 0.001);
    }
}
