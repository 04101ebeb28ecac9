package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.ixrirex.server.WorkappServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The SDK takes its ad positions from the server's configuration and fills them with the server's own ads. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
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
    public void configPositionsAreFilledWithStoredAds() {
        assertTrue(Preference.instance().getString(Item.PREF_AD_CONFIG).contains("feed_vertical"));
        // the little-video feed: slot 5001 from position 3 on
        List<AdEntity> slots = AdConfig.getInstance().requestLittleAd("0", true, 0);
        assertEquals(4, slots.size());
        assertEquals("5001", slots.get(0).getAdSlotId());
        assertEquals(3, slots.get(0).getIdx());
        // the slot's stored ads come in turn
        assertEquals("星空消消乐", VideoSdk.requestAd(slots.get(0)).getMaterials().get(0).getTitle());
        assertEquals("附近好店", VideoSdk.requestAd(slots.get(1)).getMaterials().get(0).getTitle());
        assertEquals(Integer.valueOf(2), server.state().videoAd.served.get("5001"));
    }

    @Test
    public void slotWithoutAdsFails() {
        AdEntity none = new AdEntity();
        none.setAdSlotId("9999");
        assertNull(VideoSdk.requestAd(none));
    }
}
