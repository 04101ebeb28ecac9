package com.ixrirex.workapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.InviteFriendTabsActivity;
import com.ixrirex.workapp.activity.InviteListMoreActivity;
import com.ixrirex.workapp.activity.MainActivity;
import com.ixrirex.workapp.activity.NewInviteCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invitations: the invite centres list the stored users the logged-in user invited, with their progress. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A user invited by "me"; "done" ones signed in and finished a task. */
    private void friend(ServerState.User me, String name, boolean done) {
        ServerState.User f = new ServerState.User();
        f.nickname = name;
        f.referrerId = String.valueOf(me.id);
        server.state().addUser(f);
        if (done) {
            f.signDates.add(server.state().today());
            ServerState.UserTask t = new ServerState.UserTask();
            t.userId = f.id;
            t.taskNo = 100001;
            t.status = 2;
            server.state().userTasks.add(t);
        }
    }

    @Test
    public void profileInviteCentreListsFriendsAndCommissions() throws Exception {
        ProfileSteps.ServerUser user = ProfileSteps.login(server);
        friend(user.get(), "好友甲", true);
        friend(user.get(), "好友乙", false);
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_invite_center).performClick();
        Activity tabs = ProfileSteps.followRoute();
        assertTrue(tabs instanceof InviteFriendTabsActivity);
        AppHarness.waitFor("friends", () -> ProfileSteps.texts(tabs).contains("好友乙"));
        assertTrue(ProfileSteps.texts(tabs).contains("好友甲"));
        AppHarness.waitFor("invitation code", () -> ProfileSteps.texts(tabs).contains(user.get().invitationCode));

        ((com.google.android.material.tabs.TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppHarness.waitFor("commissions", () -> ProfileSteps.texts(tabs).contains("好友甲 · 邀请奖励"));
        assertFalse(ProfileSteps.texts(tabs).contains("好友乙"));
    }

    @Test
    public void homeInviteCentreShowsCountsArrivedAwardsAndAllFriends() throws Exception {
        ProfileSteps.ServerUser user = ProfileSteps.login(server);
        friend(user.get(), "好友甲", true);
        friend(user.get(), "好友乙", false);
        MainActivity main = ProfileSteps.openMain();
        main.findViewById(R.id.ll_home_invite_friend).performClick();
        Activity centre = ProfileSteps.followRoute();
        assertTrue(centre instanceof NewInviteCenterActivity);
        AppHarness.waitFor("statistic", () -> "2".equals(((android.widget.TextView) centre.findViewById(R.id.tv_invite_count)).getText().toString()));
        assertEquals("1", ((android.widget.TextView) centre.findViewById(R.id.tv_to_account)).getText().toString());
        assertTrue(ProfileSteps.texts(centre).contains("好友乙"));

        // arrived awards: only the friend that finished a task
        centre.findViewById(R.id.ll_to_account).performClick();
        AppHarness.waitFor("awards", () -> String.valueOf(AppHarness.visibleTexts(ProfileSteps.popupContent())).contains("+1"));
        String pop = String.valueOf(AppHarness.visibleTexts(ProfileSteps.popupContent()));
        assertTrue(pop.contains("好友甲"));
        assertFalse(pop.contains("好友乙"));

        // the invite link goes out through the WeChat SDK (no WeChat here: it sends nothing)
        centre.findViewById(R.id.tv_invite_now).performClick();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.btn_wechat).performClick();
        assertFalse(share.isShowing());

        centre.findViewById(R.id.tv_more).performClick();
        Activity more = ProfileSteps.followRoute();
        assertTrue(more instanceof InviteListMoreActivity);
        AppHarness.waitFor("friend list", () -> ProfileSteps.texts(more).contains("好友甲") && ProfileSteps.texts(more).contains("好友乙"));
    }

    @Test
    public void aVisitorIsToldToLogInByTheInviteCentre() throws Exception {
        MainActivity main = ProfileSteps.openProfile();
        main.findViewById(R.id.ll_invite_center).performClick();
        Activity tabs = ProfileSteps.followRoute();
        AppHarness.waitFor("error shown", () -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((android.widget.TextView) tabs.findViewById(R.id.tv_invite_code)).getText().toString());
    }

    @Test
    public void emptyAwardListOffersTheInviteShareAndCountsTheTap() throws Exception {
        ProfileSteps.login(server);
        MainActivity main = ProfileSteps.openMain();
        main.findViewById(R.id.ll_home_invite_friend).performClick();
        Activity centre = ProfileSteps.followRoute();
        centre.findViewById(R.id.ll_invite_count).performClick();
        View pop = ProfileSteps.popupContent();
        View empty = pop.findViewById(R.id.ll_empty_view);
        AppHarness.waitFor("empty view", () -> empty.getVisibility() == View.VISIBLE);
        int before = server.state().buryPoints.size();
        empty.performClick();
        AppHarness.waitFor("bury point", () -> server.state().buryPoints.size() == before + 1);
        assertEquals("2", server.state().buryPoints.get(before).type);
    }
}
