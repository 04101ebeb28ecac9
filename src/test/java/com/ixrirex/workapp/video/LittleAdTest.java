package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleAd;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The little-video feed gets ad cards at the configured places, filled with the server's own ads. */
@RunWith(RobolectricTestRunner.class)
public class LittleAdTest {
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
    public void adCardsArePlacedAndFilled() {
        List<Object> feed = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            feed.add(new MediaInfo());
        }
        LittleAd little = new LittleAd();
        StringBuilder heard = new StringBuilder();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        little.request(new AdListenerAdapter() {
            @Override
            public void onSuccess(AdEntity adEntity) {
                heard.append(adEntity.getMaterials().get(0).getTitle());
            }
        }, activity, feed, 0, null);
        List<Integer> places = new ArrayList<>();
        for (int i = 0; i < feed.size(); i++) {
            if (feed.get(i) instanceof AdEntity) {
                places.add(i);
            }
        }
        assertEquals("[3, 9]", places.toString());
        little.requestAd((AdEntity) feed.get(3));
        AppHarness.waitFor("ad card", () -> heard.length() > 0);
        assertEquals("星空消消乐", heard.toString());
    }
}
