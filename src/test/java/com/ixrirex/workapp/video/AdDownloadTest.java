package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.draralio.sdk.common.download.DownloadTask;
import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.common.download.YLDownloadManager;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.download.YLAdDownloadService;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** A download ad's app is fetched by the download service and its begin/finish monitors reach the server. */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean hit(String ev) {
        synchronized (server.state()) {
            for (VideoAdApi.Hit h : server.state().videoAd.hits) {
                if (h.ev.equals(ev) && h.ad.equals("ad1")) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void downloadAdFetchesAppAndReportsMonitors() throws Exception {
        AdEntity slot = new AdEntity();
        slot.setAdSlotId("5001");
        AdEntity ad = VideoSdk.requestAd(slot);
        Application app = RuntimeEnvironment.getApplication();
        Adjump.downloadNow(app, ad);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(YLAdDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(YLAdDownloadService.class, started).create().startCommand(0, 1);

        String url = ad.getMaterials().get(0).getDownloadUrl();
        AppHarness.waitFor("download", () -> {
            ITask t = YLDownloadManager.getInstance().findTaskByUrl(url);
            return t != null && t.getDownload().getState() == DownloadTask.STATE_FINISH;
        });
        File file = new File(YLDownloadManager.getInstance().findTaskByUrl(url).getDownload().getAbsolutePath());
        assertEquals("星空消消乐.apk", file.getName());
        assertEquals(VideoAdApi.apkContent(server.state().videoAd.ads.get(0)),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(Integer.valueOf(1), server.state().videoAd.downloads.get("ad1"));
        // the install screen opens half a second after the download
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        AppHarness.waitFor("monitors", () -> hit("begin") && hit("finish") && hit("ready_install"));
        assertNotNull(ad.getMaterials().get(0).getDownload());
        assertTrue(ad.getMaterials().get(0).getDownload().isFinish());
    }

    @Test
    public void missingAppFileTellsTheUser() {
        AdEntity slot = new AdEntity();
        slot.setAdSlotId("5001");
        AdEntity ad = VideoSdk.requestAd(slot);
        synchronized (server.state()) {
            server.state().videoAd.ads.get(0).apk = null;
        }
        Application app = RuntimeEnvironment.getApplication();
        Adjump.downloadNow(app, ad);
        Robolectric.buildService(YLAdDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AppHarness.waitFor("error toast", () -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.state().videoAd.downloads.get("ad1"));
    }
}
