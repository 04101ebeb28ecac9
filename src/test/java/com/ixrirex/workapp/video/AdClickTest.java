package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.web.WebAdActivity;
import com.draralio.sdk.uibase.ui.widget.VideoEnabledWebChromeClient;
import com.ixrirex.server.VideoAdApi;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A click on a web ad reports its click monitor and opens its landing page; leaving the page is reported. */
@RunWith(RobolectricTestRunner.class)
public class AdClickTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String hits() {
        StringBuilder sb = new StringBuilder("[");
        for (VideoAdApi.Hit h : server.state().videoAd.hits) {
            sb.append(sb.length() > 1 ? ", " : "").append(h.ev).append(' ').append(h.ad);
        }
        return sb.append(']').toString();
    }

    @Test
    public void clickOpensLandingPage() {
        AdEntity slot = new AdEntity();
        slot.setAdSlotId("5002");
        AdEntity ad = VideoSdk.requestAd(slot);
        Application app = RuntimeEnvironment.getApplication();
        // the click monitor goes out once the ad's show has been reported
        AdReport.getInstance().reportAdShow(ad);
        AppHarness.waitFor("show monitor", () -> ad.getReportEvent().getShow().getState() == 4);
        Adjump.jump(app, new View(app), ad);
        AppHarness.waitFor("click monitor", () -> ad.getReportEvent().getClick().getState() == 4);
        synchronized (server.state()) {
            assertEquals("[show ad3, click ad3]", hits());
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        WebAdActivity page = Robolectric.buildActivity(WebAdActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/ad/land?id=ad3&yl_ak=workapp&yl_udid="));
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        AppHarness.waitFor("close report", () -> !server.state().videoAd.reports.isEmpty());
        assertEquals("userevent", server.state().videoAd.reports.get(0).event);
        assertTrue(server.state().videoAd.reports.get(0).body.contains("\"event\":\"ad_close\""));
    }

    private WebAdActivity openPage() {
        Application app = RuntimeEnvironment.getApplication();
        WebAdActivity.start(app, server.baseUrl() + "/ad/land?id=ad3", "ad");
        return Robolectric.buildActivity(WebAdActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void backLeavesFullscreenVideoFirst() {
        WebAdActivity page = openPage();
        WebView web = page.findViewById(R.id.webView);
        VideoEnabledWebChromeClient chrome = (VideoEnabledWebChromeClient) shadowOf(web).getWebChromeClient();
        chrome.onShowCustomView(new View(page), () -> { });
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertFalse(chrome.isVideoFullscreen());
    }

    @Test
    public void linkNoAppHandlesDoesNotCrash() {
        WebAdActivity page = openPage();
        WebView web = page.findViewById(R.id.webView);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        shadowOf(web).getDownloadListener().onDownloadStart(server.baseUrl() + "/ad/app.bin", "", "", "application/octet-stream", 0);
    }
}
