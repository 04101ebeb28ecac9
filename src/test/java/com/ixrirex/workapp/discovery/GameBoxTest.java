package com.ixrirex.workapp.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dalraria.gamelibrary.GameBoxImpl;
import com.dalraria.gamelibrary.activity.MyGameWebViewActivity;
import com.dalraria.gamelibrary.common.GameData;
import com.dalraria.gamelibrary.fragment.GameFragment;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.ixrirex.server.ServerState;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.config.ApiEndpoints;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Game box opened from the discovery tab: hall and games downloaded from the server, small-ball reward. */
@RunWith(RobolectricTestRunner.class)
public class GameBoxTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        // Robolectric binds no service by itself: hand FileDownloader its download service
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // in one process that service took FileDownloader's static message flow: give it back to the app side
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // the application was created before this test's server existed: apply its CDN setting again
        GameBoxImpl.setCDN(ApiEndpoints.DEFAULT_DOMAIN + "/happygame/");
    }

    @After
    public void tearDown() {
        // FileDownloader is static: let the next test bind its own download service
        FileDownloader.getImpl().unBindService();
        server.stop();
    }

    private static ActivityController<MyGameWebViewActivity> openStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyGameWebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyGameWebViewActivity.class, next).setup();
    }

    private static GameFragment gameOf(MyGameWebViewActivity a) {
        return (GameFragment) a.getSupportFragmentManager().getFragments().get(0);
    }

    /** Logs in and clicks the game box on the discovery tab, which starts the hall's screen. */
    private void clickGameBox(String phone) throws Exception {
        DiscoveryTabTest.login(server, phone);
        Activity main = DiscoveryTabTest.openDiscovery();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.ll_xwz_game_container).performClick();
    }

    /** Waits until the fragment runs its unpacked index.html and returns the page. */
    private static String loadedPage(GameFragment game) throws Exception {
        AppHarness.waitFor("game page", () -> {
            String url = shadowOf(game.webView).getLastLoadedUrl();
            return url != null && url.startsWith("file://") && url.endsWith("/index.html");
        });
        File page = new File(shadowOf(game.webView).getLastLoadedUrl().substring("file://".length()));
        return new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void hallDownloadsAGameWhoseRoundsArePaidWhenItCloses() throws Exception {
        ServerState.User u = DiscoveryTabTest.login(server, "13800000009");
        server.state().settings.gameTimeLimit = 0;
        Activity main = DiscoveryTabTest.openDiscovery();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.ll_xwz_game_container).performClick();
        GameFragment hall = gameOf(openStarted().get());
        String hallPage = loadedPage(hall);
        assertTrue(hallPage, hallPage.contains("消方块") && hallPage.contains("starGame(1,1000)"));

        hall.jsBridge.setStringValue("last_tab", "games");
        assertEquals("games", hall.jsBridge.getStringValue("last_tab", ""));
        hall.jsBridge.starGame(1, 1000); // the hall page's button
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MyGameWebViewActivity> ball = openStarted();
        GameFragment game = gameOf(ball.get());
        assertTrue(loadedPage(game).contains("<h3>弹弹小球</h3>"));
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().contains("/game_1/1000/"));

        // page storage: a game keeps its own items but may not write the hall's values
        game.jsBridge.setIntValue("best", 7);
        assertEquals(0, game.jsBridge.getIntValue("best", 0));
        game.jsBridge.setItem("best", "7");
        assertEquals("7", game.jsBridge.getItem("best", ""));

        game.jsBridge.umlog("game_start"); // the game page's stats call reaches Umeng
        game.jsBridge.gameStart(); // the game page: a start, three rounds, then the player leaves
        for (int i = 0; i < 3; i++) {
            game.jsBridge.gameOver();
        }
        ball.pause().stop().destroy();
        AppHarness.waitFor("reward reported", () -> server.lastRequest("/center/small/ball") != null);
        assertEquals("3", server.lastRequest("/center/small/ball").params.get("levels"));
        assertEquals(50, u.usableGold, 0.001);
    }

    @Test
    public void fewerRoundsThanTheLimitAreNotReported() throws Exception {
        DiscoveryTabTest.login(server, "13800000010");
        server.state().settings.gameTimeLimit = 0;
        DiscoveryTabTest.openDiscovery();
        GameData data = new GameData();
        GameBoxImpl.mGameCallback.onGameStart(data);
        GameBoxImpl.mGameCallback.onGameOver(data);
        GameBoxImpl.mGameCallback.onGameOver(data);
        GameBoxImpl.mGameCallback.onGameFinish(data);
        AppHarness.waitFor("requirement checked", () -> server.lastRequest("/center/small/ball/data") != null);
        AppHarness.settle();
        assertNull(server.lastRequest("/center/small/ball"));
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheGameView() throws Exception {
        clickGameBox("13800000011");
        GameFragment hall = gameOf(openStarted().get());
        loadedPage(hall);
        String page = shadowOf(hall.webView).getLastLoadedUrl();
        assertTrue(hall.webView.getWebViewClient().shouldOverrideUrlLoading(hall.webView, "https://example.com/a"));
        assertEquals(page, shadowOf(hall.webView).getLastLoadedUrl());
        Intent view = shadowOf(hall.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());
    }

    @Test
    public void aGameZipTheServerFailsClosesTheScreenWithATip() throws Exception {
        server.state().failingPaths.add("/happygame/");
        clickGameBox("13800000012");
        MyGameWebViewActivity hall = openStarted().get();
        AppHarness.waitFor("screen closed", hall::isFinishing);
        assertEquals(hall.getString(R.string.xwz_loading_error_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheScreenWhileTheZipLoadsDoesNotCrash() throws Exception {
        clickGameBox("13800000013");
        synchronized (server.state()) { // the server answers the zip only after the screen is closed
            server.state().failingPaths.add("/happygame/");
            openStarted().pause().stop().destroy();
        }
        AppHarness.settle();
    }
}
