package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.AdEngineFactory;
import com.draralio.sdk.ui.ad.ylad.YLAdSimpleListener;
import com.draralio.sdk.ui.ad.ylad.engine.IYLAdEngine;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;

/** An ad engine fills its position from the configuration with the server's own ad; with none it reports the error. */
@RunWith(RobolectricTestRunner.class)
public class AdEngineTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the engine of the position on a new container; returns what its listener heard. */
    private String run(AdConstants.AdName name) {
        StringBuilder heard = new StringBuilder();
        IYLAdEngine<View> engine = AdEngineFactory.getInstance().createNormalEngine(name);
        engine.setAdListener(new YLAdSimpleListener() {
            @Override
            public void onSuccess(int adSource, boolean isRenderAd, View adView, AdEntity entity) {
                heard.append("success ").append(adSource).append(' ').append(entity.getMaterials().get(0).getTitle());
            }

            @Override
            public void onAdEmpty(int adSource, boolean isRenderAd, AdEntity entity) {
                heard.append("empty");
            }

            @Override
            public void onError(int adSource, AdEntity entity, String msg) {
                heard.append("error ").append(adSource);
            }
        });
        engine.request(new FrameLayout(RuntimeEnvironment.getApplication()));
        AppHarness.waitFor("engine answer", () -> heard.length() > 0);
        return heard.toString();
    }

    @Test
    public void pauseAdComesFromServer() {
        assertEquals("success 202 暂停一下，喝杯茶", run(AdConstants.AdName.PLAYER_PAUSE));
        assertEquals(Integer.valueOf(1), server.state().videoAd.served.get("5003"));
    }

    @Test
    public void positionWithoutConfigIsEmpty() {
        IYLAdEngine<View> engine = AdEngineFactory.getInstance().createNormalEngine(AdConstants.AdName.SPLASH);
        assertFalse(engine.hasAd());
        assertEquals("empty", run(AdConstants.AdName.SPLASH));
    }

    @Test
    public void slotWithoutAdsAndNoOtherSourceIsAnError() {
        synchronized (server.state()) {
            server.state().videoAd.ads.removeIf(ad -> ad.pid.equals("5003"));
        }
        assertEquals("error 202", run(AdConstants.AdName.PLAYER_PAUSE));
        assertTrue(server.state().videoAd.served.isEmpty());
    }
}
