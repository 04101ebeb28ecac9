package com.ixrirex.workapp.video;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.config.ApiEndpoints;

/** Starts the video SDK and its ad configuration again on this test's server, as MainApplication does (it ran before the server had a port). */
final class VideoSdk {
    private VideoSdk() {
    }

    static WorkappServer start() throws Exception {
        WorkappServer server = AppHarness.startServer();
        // the SDK's ad configuration is a process-wide singleton that asks at most every 20 s: start it afresh
        java.lang.reflect.Field config = AdConfig.class.getDeclaredField("mInstance");
        config.setAccessible(true);
        config.set(null, null);
        Urls.CONFIG_URL = ApiEndpoints.DEFAULT_DOMAIN;
        YLInit.getInstance().build();
        AdConfig.getInstance().requestAdConfig();
        AppHarness.waitFor("SDK domains", () -> server.baseUrl().equals(Urls.REPORT_URL));
        AppHarness.waitFor("ad config", () -> AdConfig.getInstance().getAdConfig() != null);
        return server;
    }

    /** The own ad the server answers for the slot of request, or null when it has none. */
    static AdEntity requestAd(AdEntity request) {
        AdEntity[] got = new AdEntity[1];
        boolean[] done = new boolean[1];
        new MTAdRequestImpl().requestAd(request, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity adEntity) {
                got[0] = adEntity;
                done[0] = true;
            }

            @Override
            public void onFail(String code, String msg) {
                done[0] = true;
            }
        });
        AppHarness.waitFor("ad of slot " + request.getAdSlotId(), () -> done[0]);
        return got[0];
    }
}
