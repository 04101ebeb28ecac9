package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.player.core.HttpProxy;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.config.ApiEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player asks the server for a video's play addresses. */
@RunWith(RobolectricTestRunner.class)
public class PlayUrlTest {
    private WorkappServer server;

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
        server.stop();
    }

    @Test
    public void playAddressesComeFromServer() {
        PlayUrlList[] got = new PlayUrlList[1];
        boolean[] done = new boolean[2];
        HttpProxy.getInstance().requestUrl("v003", list -> { got[0] = list; done[0] = true; });
        AppHarness.waitFor("play urls", () -> done[0]);
        assertEquals(2, got[0].getBitrates().size());
        assertEquals(server.baseUrl() + "/media/v003/sd.mp4", got[0].getBitrates().get(0).getUri());
        // an unknown video has none
        HttpProxy.getInstance().requestUrl("nope", list -> { got[0] = list; done[1] = true; });
        AppHarness.waitFor("no urls", () -> done[1]);
        assertNull(got[0]);
    }
}
