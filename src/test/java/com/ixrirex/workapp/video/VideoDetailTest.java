package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.user.YLUser;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's video detail page: detail, related videos, like, follow, comments and switching videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    private WorkappServer server;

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

    /** The SDK's detail page of the video, started the way a host starts it (README). */
    static Activity open(String videoId) throws Exception {
        MediaInfo video = new MediaInfo();
        video.setVideo_id(videoId);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoActivity.start(from, video);
        return AppHarness.followStarted(from);
    }

    @Test
    public void detailPageShowsVideoAndActsOnIt() throws Exception {
        SdkSteps.login("10001");
        String user = YLUser.getInstance().getUserHash();
        FragmentActivity page = (FragmentActivity) open("v002");
        View root = page.getWindow().getDecorView();
        AppHarness.waitFor("detail", () -> AppHarness.visibleTexts(root).contains("三分钟学会叠纸船"));
        assertTrue(AppHarness.visibleTexts(root).contains("手作工坊"));
        RecyclerView relate = page.findViewById(R.id.ui_recycler_relation);
        AppHarness.waitFor("related videos", () -> AppHarness.visibleTexts(relate).contains("自制手机支架"));

        page.findViewById(R.id.layout_praise).performClick();
        AppHarness.waitFor("like stored", () -> server.state().video.likes.getOrDefault(user, java.util.Collections.emptySet()).contains("v002"));

        page.findViewById(R.id.bt_video_follow).performClick();
        AppHarness.waitFor("follow stored", () -> server.state().video.community.follows.getOrDefault(user, java.util.Collections.emptySet()).contains("cp02"));

        // comments open over the page; back closes them first
        page.findViewById(R.id.layout_comment).performClick();
        AppHarness.waitFor("comments", () -> server.lastRequest("/comment/list") != null);
        assertEquals("v002", server.lastRequest("/comment/list").params.get("video_id"));
        AppHarness.settle();
        assertNotNull(SdkSteps.withText(root, "写评论…"));
        page.onBackPressed();
        AppHarness.settle();
        assertFalse(page.isFinishing());
        assertTrue(SdkSteps.withText(root, "写评论…") == null);

        // a related video replaces the shown one
        for (int i = 0; i < relate.getChildCount(); i++) {
            if (AppHarness.visibleTexts(relate.getChildAt(i)).contains("自制手机支架")) relate.getChildAt(i).performClick();
        }
        AppHarness.waitFor("switched", () -> "v008".equals(server.lastRequest("/video/detail").params.get("id")));
        AppHarness.waitFor("new title", () -> AppHarness.visibleTexts(root).contains("自制手机支架"));
    }

    @Test
    public void feedStylePageListsTheDetailFeed() throws Exception {
        FeedConfig.getInstance().setPlayerStyle(4);
        try {
            Activity page = open("v002");
            RecyclerView list = page.findViewById(R.id.ui_recycler);
            AppHarness.waitFor("detail feed", () -> AppHarness.visibleTexts(list).contains("自制手机支架"));
            assertEquals("v002", server.lastRequest("/video/detail/feed").params.get("id"));
            assertTrue(AppHarness.visibleTexts(list).contains("三分钟学会叠纸船"));
        } finally {
            FeedConfig.getInstance().setPlayerStyle(1);
        }
    }
}
