package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.player.PlayerView;
import com.draralio.sdk.ui.R;
import com.google.gson.Gson;
import com.ixrirex.server.VideoAdApi;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's own ads in the SDK's channel feed and players (seed ad8..ad12). */
@RunWith(RobolectricTestRunner.class)
public class PlayerAdsTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
    }

    @After
    public void tearDown() throws Exception {
        SdkSteps.clearCache();
        server.stop();
    }

    /** The channel "推荐" shown the way a host shows it (README). */
    private RecyclerView feed() {
        Channel channel = new Gson().fromJson("{\"id\":\"0\",\"name\":\"推荐\"}", Channel.class);
        return SdkSteps.feed(channel);
    }

    private static View item(RecyclerView list, int position) {
        // a page or an ad that arrives meanwhile changes the list, and it is laid out again
        AppHarness.waitFor("item " + position, () -> {
            list.scrollToPosition(position);
            AppHarness.settle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedAdCardAtItsPlace() {
        RecyclerView list = feed();
        // position "feed": first_pos 2, so the card is the third item; the next one follows interval_num 4 videos later
        assertEquals("[晨跑装备季, 跑鞋新品上架, 查看详情]", AppHarness.visibleTexts(item(list, 2)).toString());
        item(list, 6); // the video before a card asks for its ad when it comes into view
        View next = item(list, 7);
        AppHarness.waitFor("next card", () -> AppHarness.visibleTexts(next).contains("晨跑装备季"));
    }

    @Test
    public void feedAdSlotWhoseRequestFailedIsAskedAgainWhenShownAgain() {
        // the server has no ad for the slot at first, so its request fails
        VideoAdApi.Ad card = server.state().videoAd.ads.get(7);
        assertEquals("5010", card.pid);
        synchronized (server.state()) {
            server.state().videoAd.ads.remove(card);
        }
        RecyclerView list = feed();
        item(list, 2);
        AppHarness.waitFor("ad asked", () -> slotRequests("5010") == 1);
        synchronized (server.state()) {
            server.state().videoAd.ads.add(card);
        }
        // the slot scrolls out of view and back (not as far as the next card at 7)
        item(list, 5);
        item(list, 0);
        AppHarness.waitFor("ad asked again", () -> slotRequests("5010") == 2);
    }

    private long slotRequests(String pid) {
        return server.requests("/ad/get").stream().filter(r -> pid.equals(r.params.get("pid"))).count();
    }

    @Test
    public void detailPageShowsRelateAdAndBanner() throws Exception {
        Activity page = VideoDetailTest.open("v002");
        RecyclerView relate = page.findViewById(R.id.ui_recycler_relation);
        AppHarness.waitFor("related videos", () -> AppHarness.visibleTexts(relate).contains("自制手机支架"));
        AppHarness.waitFor("banner", () -> AppHarness.visibleTexts(page.findViewById(R.id.ui_banner)).contains("读书月"));
        // position "relate": first_pos 1, after the header and the first related video
        assertTrue(AppHarness.visibleTexts(item(relate, 2)).contains("厨房好物"));
    }

    @Test
    public void preRollPlaysBeforeTheVideo() {
        View first = item(feed(), 0);
        ViewGroup ad = first.findViewById(R.id.video_ad_container);
        AppHarness.waitFor("pre-roll", () -> AppHarness.visibleTexts(ad).contains("15s"));
        assertTrue(ad.getChildAt(0) instanceof PlayerView);
        AppHarness.waitFor("shown", () -> server.state().videoAd.hits.stream().anyMatch(h -> h.ad.equals("ad11") && h.ev.equals("show")));
        assertNull(server.lastRequest("/video/play"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        AppHarness.waitFor("video", () -> server.lastRequest("/video/play") != null);
        assertEquals("v001", server.lastRequest("/video/play").params.get("id"));
        assertEquals(0, ad.getChildCount());
        assertTrue(((ViewGroup) first.findViewById(R.id.layout_player)).getChildAt(0) instanceof PlayerView);
    }
}
