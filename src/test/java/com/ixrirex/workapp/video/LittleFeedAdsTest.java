package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.web.WebAdActivity;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The little-video feed's other ad kinds: a played video's text box and floating image, and a video ad's slot. */
@RunWith(RobolectricTestRunner.class)
public class LittleFeedAdsTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
        LittleVideoTest.network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView openFeed() throws Exception {
        RecyclerView feed = LittleVideoTest.feed(LittleVideoTest.open());
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 13);
        return feed;
    }

    @Test
    public void playedVideoShowsItsTextBoxAndFloatingImage() throws Exception {
        RecyclerView feed = openFeed();
        LittleVideoTest.swipeTo(feed, 5);
        AppHarness.waitFor("text box", () -> SdkSteps.withText(LittleVideoTest.page(feed, 5), "新人专享：好物一元起") != null);
        View page = LittleVideoTest.page(feed, 5);
        View cool = page.findViewById(R.id.ad_cool_image);
        assertTrue(cool.isShown());
        assertEquals(FSScreen.dip2px(cool.getContext(), 72), cool.getLayoutParams().width);
        // a tap on the box opens its landing page
        page.findViewById(R.id.little_text_ad_container).performClick();
        Activity landing = AppHarness.followStarted((Activity) feed.getContext());
        assertTrue(landing instanceof WebAdActivity);
        String url = shadowOf((WebView) landing.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/ad/land?id=ad5"));
    }

    @Test
    public void videoAdSlotBecomesThePromotedVideo() throws Exception {
        RecyclerView feed = openFeed();
        LittleVideoTest.swipeTo(feed, 12);
        assertTrue(AppHarness.visibleTexts(LittleVideoTest.page(feed, 12)).contains("城市夜跑十公里"));
        AppHarness.waitFor("promoted video plays", () -> "v006".equals(server.lastRequest("/video/play").params.get("id")));
    }
}
