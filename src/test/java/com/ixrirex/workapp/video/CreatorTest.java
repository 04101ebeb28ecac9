package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.event.YLSubscribe;
import com.draralio.sdk.entity.FollowCpListEntity;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.user.YLUser;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SDK's creator page: the creator's videos and following the creator. */
@RunWith(RobolectricTestRunner.class)
public class CreatorTest {
    private WorkappServer server;

    public static class Follows {
        public final List<FollowEvent> events = new ArrayList<>();

        @YLSubscribe
        public void onFollow(FollowEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
    }

    @After
    public void tearDown() throws Exception {
        SdkSteps.clearCache();
        YLUser.getInstance().logout();
        server.stop();
    }

    static Activity open(String cpId, int type) throws Exception {
        Provider cp = new Provider();
        cp.setId(cpId);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CpDetailActivity.start(from, cp, type);
        Activity page = AppHarness.followStarted(from);
        AppHarness.settle();
        return page;
    }

    @Test
    public void creatorPageListsVideosAndFollows() throws Exception {
        SdkSteps.login("10001");
        Follows follows = new Follows();
        YLEventEngine.getDefault().register(follows);
        Activity page = open("cp01", 0);
        AppHarness.waitFor("creator", () -> AppHarness.visibleTexts(page.getWindow().getDecorView()).contains("小城日常"));
        assertTrue(AppHarness.visibleTexts(page.getWindow().getDecorView()).contains("记录身边的小事"));
        RecyclerView videos = page.findViewById(R.id.rv_cp_video);
        AppHarness.waitFor("videos", () -> videos.getAdapter().getItemCount() == 6);

        page.findViewById(R.id.iv_follow).performClick();
        String user = YLUser.getInstance().getUserHash();
        AppHarness.waitFor("followed", () -> follows.events.size() == 1);
        assertTrue(server.state().video.community.follows.get(user).contains("cp01"));
        assertEquals("cp01", follows.events.get(0).getProvider().getId());
        assertEquals(R.drawable.yl_icon_unfollow, org.robolectric.Shadows.shadowOf(
                ((android.widget.ImageView) page.findViewById(R.id.iv_follow)).getDrawable()).getCreatedFromResId());

        // the SDK's follow lists: the followed creator and its videos
        List<String> lists = new ArrayList<>();
        YLUserRequest.instance().getFollowCps(user, 1, 20, new NSubscriber<FollowCpListEntity>() {
            @Override
            public void onNext(FollowCpListEntity e) {
                for (Provider p : e.getData()) lists.add(p.getName());
            }
        });
        YLFeedRequest.instance().getFollowVideos(user, 1, 10, new NSubscriber<MediaList>() {
            @Override
            public void onNext(MediaList e) {
                lists.add(String.valueOf(e.getData().size()));
            }
        });
        AppHarness.waitFor("follow lists", () -> lists.size() == 2);
        assertTrue(lists.containsAll(java.util.Arrays.asList("小城日常", "6")));

        // a page opened later knows it is followed; tapping again unfollows
        Activity again = open("cp01", 1);
        AppHarness.waitFor("follow state", () -> org.robolectric.Shadows.shadowOf(
                ((android.widget.ImageView) again.findViewById(R.id.iv_follow)).getDrawable()).getCreatedFromResId() == R.drawable.yl_icon_unfollow);
        again.findViewById(R.id.iv_follow).performClick();
        AppHarness.waitFor("unfollowed", () -> follows.events.size() == 2);
        assertFalse(server.state().video.community.follows.get(user).contains("cp01"));
        YLEventEngine.getDefault().unregister(follows);
    }

    @Test
    public void followingNeedsSdkLogin() throws Exception {
        Activity page = open("cp02", 1);
        page.findViewById(R.id.iv_follow).performClick();
        AppHarness.settle();
        assertEquals("登录后才能关注", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/commu/user/follow"));
        assertTrue(server.state().video.community.follows.isEmpty());
    }
}
