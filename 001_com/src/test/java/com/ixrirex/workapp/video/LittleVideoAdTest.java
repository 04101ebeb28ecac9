package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.download.YLAdDownloadService;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The little-video screen from the home tab shows the server's own ad cards where the ad configuration puts them. */
@RunWith(RobolectricTestRunner.class)
public class LittleVideoAdTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
        LittleVideoTest.network(ConnectivityManager.TYPE_WIFI);
        // the application asked for the ad configuration before this test's server had a port: ask again
        AdConfig.getInstance().requestAdConfig();
        AppHarness.waitFor("ad config", () -> AdConfig.getInstance().getAdConfig() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedShowsAdCard() throws Exception {
        Activity screen = LittleVideoTest.open();
        RecyclerView feed = LittleVideoTest.feed(screen);
        // ten videos and the ad cards of slot 5001 at places 3 and 9
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 12);
        // the ad is asked for when the user reaches the page before it
        LittleVideoTest.swipeTo(feed, 2);
        AppHarness.waitFor("own ad asked for", () -> server.state().videoAd.served.get("5001") != null);
        LittleVideoTest.swipeTo(feed, 3);
        AppHarness.waitFor("ad card", () -> {
            View page = LittleVideoTest.page(feed, 3);
            return page != null && AppHarness.visibleTexts(page).contains("星空消消乐");
        });
        assertEquals(Integer.valueOf(1), server.state().videoAd.served.get("5001"));
        assertTrue(AppHarness.visibleTexts(LittleVideoTest.page(feed, 3)).contains("三分钟一局的休闲小游戏"));

        // a tap on the card of a download ad asks before downloading; "download" starts the download service
        LittleVideoTest.page(feed, 3).findViewById(R.id.cover).performClick();
        AppHarness.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.visibleTexts(dialog.getWindow().getDecorView()).contains("三分钟一局的休闲小游戏"));
        dialog.getWindow().getDecorView().findViewById(R.id.yes).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(YLAdDownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/ad/apk?id=ad1", ((AdEntity.Material) started.getSerializableExtra("Material")).getDownloadUrl());
    }
}
