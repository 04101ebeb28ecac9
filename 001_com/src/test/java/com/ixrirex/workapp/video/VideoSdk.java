package com.ixrirex.workapp.video;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.net.Urls;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.config.ApiEndpoints;

/** Starts the video SDK again on this test's server (the app built it before the server had a port). */
final class VideoSdk {
    private VideoSdk() {
    }

    static WorkappServer start() throws Exception {
        WorkappServer server = AppHarness.startServer();
        Urls.CONFIG_URL = ApiEndpoints.DEFAULT_DOMAIN;
        YLInit.getInstance().build();
        AppHarness.waitFor("SDK domains", () -> server.baseUrl().equals(Urls.REPORT_URL));
        return server;
    }
}
