package com.ixrirex.workapp.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.player.PlayerView;
import com.ixrirex.server.VideoAdApi;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.LittleVideoActivity;
import com.ixrirex.workapp.activity.SplashActivity;
import com.draralio.sdk.ui.littlevideo.album.LittleAlbumActivity;
import com.draralio.sdk.ui.web.WebAdActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The little-video screen from the home tab: the server's UGC feed, swiping, paging and playing. */
@RunWith(RobolectricTestRunner.class)
public class LittleVideoTest {
    private WorkappServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoSdk.start();
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the little-video screen with the home tab's "watch video" entry. */
    static Activity open() throws Exception {
        Activity main = AppHarness.followStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppHarness.settle();
        main.findViewById(R.id.rl_home_watch_video).performClick();
        Activity screen = AppHarness.followStarted(main);
        assertTrue(screen instanceof LittleVideoActivity);
        return screen;
    }

    static RecyclerView feed(Activity screen) {
        return screen.findViewById(R.id.little_recycler);
    }

    /** The page a user sees: the item view at the position. */
    static View page(RecyclerView feed, int position) {
        RecyclerView.ViewHolder h = feed.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The video surface becomes ready as the system would report it once the texture is drawn. */
    static void surfaceReady(View page) {
        surfaceReady(page, null);
    }

    /** As above, for a new video surface (not {@code old}). */
    static void surfaceReady(View page, TextureView old) {
        AppHarness.waitFor("video surface", () -> texture(page) != null && texture(page) != old);
        TextureView t = texture(page);
        t.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        AppHarness.settle();
    }

    static TextureView texture(View v) {
        if (v instanceof TextureView) return (TextureView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextureView t = texture(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }


    static PlayerView playerOf(View page) {
        return (PlayerView) ((ViewGroup) page.findViewById(R.id.layout_player)).getChildAt(0);
    }

    /** A finger tap; a single tap is known once the double-tap time has passed. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        AppHarness.settle();
    }

    /** A finger drags the feed up by one screen and lets go without flinging: the next video. */
    static void swipeNext(RecyclerView feed) {
        AppHarness.settle();
        int move = feed.getHeight() + ViewConfiguration.get(feed.getContext()).getScaledTouchSlop();
        float x = feed.getWidth() / 2f;
        float y = feed.getHeight() - 1;
        long t = SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            feed.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - move * i / 10f, 0));
        }
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - move, 0));
        AppHarness.settle();
    }

    static void swipeTo(RecyclerView feed, int position) {
        LinearLayoutManager manager = (LinearLayoutManager) feed.getLayoutManager();
        while (manager.findFirstCompletelyVisibleItemPosition() < position) {
            swipeNext(feed);
        }
    }

    private List<String> reports(String event) {
        List<String> out = new ArrayList<>();
        synchronized (server.state()) {
            for (VideoAdApi.Report r : server.state().videoAd.reports) {
                if (r.event.equals(event)) out.add(r.body);
            }
        }
        return out;
    }

    @Test
    public void feedShowsServerVideosAndPagesOnSwipe() throws Exception {
        Activity screen = open();
        RecyclerView feed = feed(screen);
        // ten videos and, at the configured places 3 and 9, the server's own ad cards; at 12 a video ad's slot
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 13);
        AppHarness.settle();
        assertTrue(AppHarness.visibleTexts(page(feed, 0)).contains("清晨的菜市场"));

        swipeTo(feed, 1);
        assertTrue(AppHarness.visibleTexts(page(feed, 1)).contains("三分钟学会叠纸船"));
        // the video swiped to is the one that plays
        AppHarness.waitFor("second video's address", () -> "v002".equals(server.lastRequest("/video/play").params.get("id")));
        AppHarness.waitFor("swipe report", () -> reports("userevent").stream().anyMatch(b -> b.contains("swipe_next")));

        // the server's ad card at place 3
        swipeTo(feed, 3);
        assertTrue(AppHarness.visibleTexts(page(feed, 3)).contains("星空消消乐"));
        // near the end of the first page the next page is asked for and appended
        swipeTo(feed, 11);
        AppHarness.waitFor("second page", () -> feed.getAdapter().getItemCount() == 15);
        swipeTo(feed, 14);
        assertTrue(AppHarness.visibleTexts(page(feed, 14)).contains("地铁里的小提琴"));
        assertEquals("0", server.lastRequest("/video/ugc/feed").params.get("load_type"));
    }

    @Test
    public void adCardOpensItsLandingPage() throws Exception {
        Activity screen = open();
        RecyclerView feed = feed(screen);
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 13);
        swipeTo(feed, 9);
        View look = page(feed, 9).findViewById(R.id.ad_look_container);
        assertTrue(AppHarness.visibleTexts(look).contains("查看详情"));
        look.performClick();
        AppHarness.settle();
        Activity landing = AppHarness.followStarted(screen);
        assertTrue(landing instanceof WebAdActivity);
        String url = shadowOf((WebView) landing.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/ad/land?id=ad2"));
    }

    @Test
    public void firstVideoPlaysAndATapPausesIt() throws Exception {
        Activity screen = open();
        RecyclerView feed = feed(screen);
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        View first = page(feed, 0);
        surfaceReady(first);
        // playing: the cover gives way to the video, the play address came from the server
        AppHarness.waitFor("playing", () -> first.findViewById(R.id.layout_content).getVisibility() == View.GONE);
        assertEquals("v001", server.lastRequest("/video/play").params.get("id"));
        PlayerView player = playerOf(first);
        assertTrue(player.isPlaying());
        // a tap pauses; the seconds played (by the wall clock) are reported
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1100);
        tap(first.findViewById(R.id.like_view));
        assertFalse(player.isPlaying());
        AppHarness.waitFor("play time report", () -> reports("videoplaytm").stream().anyMatch(b -> b.contains("\"videoid\":\"v001\"")));
        tap(first.findViewById(R.id.like_view));
        assertTrue(player.isPlaying());
    }

    @Test
    public void albumBarOpensTheAlbumAndAnEpisodePlays() throws Exception {
        Activity screen = open();
        RecyclerView feed = feed(screen);
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        AppHarness.settle();
        View bar = page(feed, 0).findViewById(R.id.album_view);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(AppHarness.visibleTexts(bar).contains("合集·手作入门 · 共3集"));
        bar.performClick();
        Activity album = AppHarness.followStarted(screen);
        assertTrue(album instanceof LittleAlbumActivity);
        RecyclerView episodes = album.findViewById(R.id.recycle_view);
        AppHarness.waitFor("episodes", () -> episodes.getAdapter().getItemCount() == 3);
        AppHarness.settle();
        assertEquals("1", server.lastRequest("/video/ugc/album").params.get("order_num"));
        View third = episodes.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(AppHarness.visibleTexts(third).contains("第3集 一分钟速写人像"));
        third.performClick();
        AppHarness.settle();
        // the list closes and the chosen episode plays
        AppHarness.waitFor("episode plays", () -> "v010".equals(server.lastRequest("/video/play").params.get("id")));
        assertFalse(album.findViewById(R.id.recycle_view).isShown());
    }

    /** A finger drags the episode list down from its top. */
    private static void pullDown(View refresh) {
        float x = refresh.getWidth() / 2f;
        int move = ViewConfiguration.get(refresh.getContext()).getScaledTouchSlop() * 3;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 10 + move, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 10 + move, 0));
        AppHarness.settle();
    }

    /** The album of the shown video, opened with its album bar; the episode list is shown. */
    private static ActivityController<LittleAlbumActivity> openAlbum(Activity screen, View page) {
        page.findViewById(R.id.album_view).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        ActivityController<LittleAlbumActivity> album = Robolectric.buildActivity(LittleAlbumActivity.class, next).setup();
        AppHarness.settle();
        return album;
    }

    @Test
    public void albumOpenedAgainFromALaterEpisodeLoadsTheEarlierOnes() throws Exception {
        Activity screen = open();
        RecyclerView feed = feed(screen);
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        AppHarness.settle();
        // the first episode's album: pulling down finds nothing before it; the album is closed
        ActivityController<LittleAlbumActivity> first = openAlbum(screen, page(feed, 0));
        RecyclerView episodes = first.get().findViewById(R.id.recycle_view);
        AppHarness.waitFor("episodes", () -> episodes.getAdapter().getItemCount() == 3);
        pullDown(first.get().findViewById(R.id.refresh_layout));
        AppHarness.waitFor("earlier episodes asked", () -> server.requests("/video/ugc/album").size() == 2);
        AppHarness.settle();
        first.pause().stop().destroy();

        // the second episode's album: pulling down brings the first episode
        LinearLayoutManager manager = (LinearLayoutManager) feed.getLayoutManager();
        while (!AppHarness.visibleTexts(page(feed, manager.findFirstCompletelyVisibleItemPosition())).contains("自制手机支架")) {
            swipeNext(feed);
        }
        ActivityController<LittleAlbumActivity> second = openAlbum(screen, page(feed, manager.findFirstCompletelyVisibleItemPosition()));
        RecyclerView episodes2 = second.get().findViewById(R.id.recycle_view);
        AppHarness.waitFor("episodes", () -> episodes2.getAdapter().getItemCount() == 2);
        pullDown(second.get().findViewById(R.id.refresh_layout));
        AppHarness.waitFor("earlier episode", () -> episodes2.getAdapter().getItemCount() == 3);
        AppHarness.settle();
        assertTrue(AppHarness.visibleTexts(episodes2).contains("第1集 清晨的菜市场"));
        second.pause().stop().destroy();
    }

    @Test
    public void likeTapTogglesTheVideosLikeAndIsReported() throws Exception {
        Activity screen = open();
        RecyclerView feed = feed(screen);
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        AppHarness.settle();
        TextView count = page(feed, 0).findViewById(R.id.tv_like);
        assertEquals("10", count.getText().toString());
        page(feed, 0).findViewById(R.id.ic_like).performClick();
        AppHarness.settle();
        assertEquals("11", ((TextView) page(feed, 0).findViewById(R.id.tv_like)).getText().toString());
        AppHarness.waitFor("like report", () -> reports("videofeedback").stream().anyMatch(b -> b.contains("\"action\":\"like\"") && b.contains("v001")));
        page(feed, 0).findViewById(R.id.ic_like).performClick();
        AppHarness.settle();
        assertEquals("10", ((TextView) page(feed, 0).findViewById(R.id.tv_like)).getText().toString());
        AppHarness.waitFor("cancel report", () -> reports("videofeedback").stream().anyMatch(b -> b.contains("\"action\":\"cancel\"")));
    }

    @Test
    public void onMobileDataTheVideoWaitsUntilTheUserAgrees() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        Activity screen = open();
        RecyclerView feed = feed(screen);
        AppHarness.waitFor("first page", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        View first = page(feed, 0);
        surfaceReady(first);
        View agree = first.findViewById(R.id.continue_play);
        assertTrue(agree.isShown());
        assertFalse(playerOf(first).isPlaying());
        TextureView before = texture(first);
        agree.performClick();
        surfaceReady(first, before);
        assertTrue(playerOf(first).isPlaying());
        assertFalse(agree.isShown());
    }
}
