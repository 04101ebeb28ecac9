package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.ui.custom.FeedExpress;
import com.draralio.sdk.ui.video.VideoActivity;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The SDK's express card shows the first video found for a keyword and opens its detail page; hot videos by likes. */
@RunWith(RobolectricTestRunner.class)
public class ExpressTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void expressCardShowsKeywordVideoAndOpensIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout card = new FrameLayout(host);
        host.setContentView(card);
        List<MediaList> found = new ArrayList<>();
        new FeedExpress().show(card, "番茄", new com.draralio.sdk.ui.custom.CustomListener() {
            public void onSuccess(int id, MediaList list) { found.add(list); }
            public void onError(int id, Throwable e) { }
            public void onShow(android.view.View v, MediaInfo m) { }
            public void onClick(android.view.View v, MediaInfo m) { }
            public void noData(int id) { }
        });
        AppHarness.waitFor("card", () -> AppHarness.visibleTexts(card).contains("阳台种番茄记"));
        assertEquals(1, found.get(0).getData().size());
        assertEquals("番茄", server.lastRequest("/video/sub/feed").params.get("channel_id"));

        card.performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v011", ((MediaInfo) next.getSerializableExtra("data")).getVideo_id());
    }

    @Test
    public void hotVideosAreTheMostLiked() {
        server.state().video.videos.get(0).like_num = 1000;
        List<MediaInfo> hot = new ArrayList<>();
        YLFeedRequest.instance().hotVideo(Collections.singletonMap("num", "3"), new NSubscriber<MediaList>() {
            @Override
            public void onNext(MediaList list) {
                hot.addAll(list.getData());
            }
        });
        AppHarness.waitFor("hot", () -> !hot.isEmpty());
        assertEquals(3, hot.size());
        assertEquals("v001", hot.get(0).getVideo_id());
        assertTrue(hot.get(1).getLike_num() >= hot.get(2).getLike_num());
    }
}
