package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.UserPage;
import com.draralio.sdk.report.YLReport;
import com.ixrirex.server.VideoAdApi;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's event reports reach the report service, signed, with their body. */
@RunWith(RobolectricTestRunner.class)
public class VideoReportTest {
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
    public void userEventIsRecordedByServer() {
        YLReport.instance().reportUserEvent(UserPage.PPLAY, UserEvent.CLICK_LIKE, "t1", "cp7", "v001", 3);
        AppHarness.waitFor("report", () -> !server.state().videoAd.reports.isEmpty());
        VideoAdApi.Report r = server.state().videoAd.reports.get(0);
        assertEquals("userevent", r.event);
        assertTrue(r.body, r.body.contains("\"event\":\"click_like\"") && r.body.contains("\"videoid\":\"v001\""));
    }

    @Test
    public void adActionWithoutRequestIdIsNotSent() {
        YLReport.instance().reportAdAction(YLReport.EVENT.AD_SHOW, "");
        YLReport.instance().reportAdAction(YLReport.EVENT.AD_SHOW, "req9");
        AppHarness.waitFor("report", () -> !server.state().videoAd.reports.isEmpty());
        AppHarness.settle();
        assertEquals(1, server.state().videoAd.reports.size());
        assertTrue(server.state().videoAd.reports.get(0).body.contains("req9"));
    }
}
