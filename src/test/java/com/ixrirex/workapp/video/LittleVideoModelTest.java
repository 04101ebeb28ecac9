package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.littlevideo.LittleVideoModel;
import com.draralio.sdk.user.YLUser;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.config.ApiEndpoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The little-video feed pages through the server's videos; a like is stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class LittleVideoModelTest {
    private WorkappServer server;
    private final List<Integer> extras = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        Urls.CONFIG_URL = ApiEndpoints.DEFAULT_DOMAIN;
        YLInit.getInstance().build();
        AppHarness.waitFor("SDK domains", () -> server.lastRequest("/boot/appinit") != null);
        AppHarness.settle();
    }

    @After
    public void tearDown() {
        YLUser.getInstance().logout();
        server.stop();
    }

    private LittleVideoModel model() {
        LittleVideoModel model = new LittleVideoModel();
        model.setPageListDataHandler((info, extra) -> {
            extras.add(extra == null ? null : (Integer) extra.getExtraData());
            for (MediaInfo m : info.getDataPageList()) shown.add(m.getTitle());
        });
        return model;
    }

    @Test
    public void feedPagesThroughStoredVideos() {
        LittleVideoModel model = model();
        model.query(true, false);
        AppHarness.waitFor("first page", () -> extras.size() == 1);
        model.query(false, false);
        AppHarness.waitFor("next page", () -> extras.size() == 2);
        assertEquals(java.util.Arrays.asList(1, 0), extras);
        List<String> stored = new ArrayList<>();
        server.state().video.videos.forEach(v -> stored.add(v.title));
        assertEquals(stored, shown);
        assertEquals("10", server.lastRequest("/video/ugc/feed").params.get("sz"));
        // a pull-down refresh starts over
        shown.clear();
        model.query(true, true);
        AppHarness.waitFor("refresh", () -> extras.size() == 3);
        assertEquals(2, (int) extras.get(2));
        assertEquals(stored.subList(0, 10), shown);
    }

    @Test
    public void likeIsStoredForLoggedInUser() {
        YLUser.getInstance().login(Collections.singletonMap("user_id", "10001"), null);
        AppHarness.waitFor("login", () -> YLUser.getInstance().isLogin());
        MediaInfo video = new MediaInfo();
        video.setVideo_id("v002");
        int before = server.state().video.videos.get(1).like_num;
        video.setLike_num(before);
        boolean[] called = new boolean[1];
        new LittleVideoModel().likeVideo(video, 0, 1, (position, info) -> called[0] = true);
        AppHarness.waitFor("like answered", () -> called[0]);
        assertEquals(1, video.getIsLike());
        assertEquals(before + 1, server.state().video.videos.get(1).like_num);
        assertTrue(server.state().video.likes.get(YLUser.getInstance().getUserHash()).contains("v002"));
        // unliking takes it back
        called[0] = false;
        new LittleVideoModel().likeVideo(video, 1, 1, (position, info) -> called[0] = true);
        AppHarness.waitFor("unlike answered", () -> called[0]);
        assertEquals(before, server.state().video.videos.get(1).like_num);
    }

    @Test
    public void likeWithoutSdkLoginIsRefused() {
        MediaInfo video = new MediaInfo();
        video.setVideo_id("v001");
        new LittleVideoModel().likeVideo(video, 0, 0, null);
        AppHarness.waitFor("like sent", () -> server.lastRequest("/commu/ugc/like") != null);
        AppHarness.settle();
        assertEquals(0, video.getIsLike());
        assertTrue(server.state().video.likes.isEmpty());
    }
}
