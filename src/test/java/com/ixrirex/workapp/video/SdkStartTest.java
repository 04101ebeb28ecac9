package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.net.Urls;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.config.ApiEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video SDK is started by the app and takes its service domains from the server. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void appStartInitsSdkWithDomainsFromServer() {
        assertTrue("MainApplication builds the SDK", YLInit.hasInit);
        assertEquals("workapp", FSDevice.Client.getAccessKey());
        // the application was created before this test's server had a port: start the SDK again on it
        Urls.CONFIG_URL = ApiEndpoints.DEFAULT_DOMAIN;
        YLInit.getInstance().build();
        // saveDomain caches the domains of the server's answer
        AppHarness.waitFor("SDK domains", () -> server.baseUrl().equals(Preference.instance().getString(Item.PREF_URL_COMMON)));
        assertEquals("android", server.lastRequest("/boot/appinit").params.get("platform"));
        assertEquals(server.baseUrl(), Urls.COMMON_URL);
        assertEquals(server.baseUrl(), Urls.REPORT_URL);
    }
}
