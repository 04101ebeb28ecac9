package com.ixrirex.workapp.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.brivitor.playsdk.fragment.PlayFragment;
import com.gc.brivitor.Player;
import com.ixrirex.workapp.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yunapp.gamebox.k;
import yunapp.gamebox.m;
import yunapp.gamebox.o;
import yunapp.gamebox.p;

/**
 * Cloud game play (PlayFragment) hosted in a plain activity, as the README shows: the
 * remote device is the Player stand-in, the host's callbacks are recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPlayTest {
    private static final String PAD = "pad-7";
    private static final int EVENT = PlayFragment.MESSAGE_WHAT.PLAY_EVENT_HANDLER_ON_EVENT_II;

    private final List<String> calls = new ArrayList<>();
    private ActivityController<Activity> host;
    private PlayFragment play;

    @Before
    public void setUp() {
        Player.DEVICES.clear();
        o.c_3 = null;
        o.a_3 = 20_000;
        o.b_3 = 60_000;
        o.i = false;
        network(true);
        pad(PAD);
        host = Robolectric.buildActivity(Activity.class).setup();
        play = new PlayFragment();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, play).commitNow();
        Recorder recorder = new Recorder();
        play.setOnRemotePlayFailedListener(recorder);
        play.setOnSwitchQualityListener(recorder);
        play.setCountdownListener(seconds -> calls.add("time:" + seconds));
    }

    private static void pad(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PADCODE", 0).edit().putString("mPadCode", code).commit();
    }

    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private void connect(String result) {
        play.Connect();
        AppHarness.waitFor(result, () -> calls.contains(result));
        calls.clear();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void connectsAndStreamsTheRemoteGame() {
        Player.DEVICES.put(PAD, 8192);
        connect("ok:连接成功:0");
        Player player = o.a().b();
        assertTrue(player.isPlaying());

        player.post(EVENT, new int[]{21526, o.c.GRADE_LEVEL_HD.ordinal(), 0});
        player.post(EVENT, new int[]{17431, 40, 0});
        player.post(EVENT, new int[]{21529, 30, 1024});
        player.post(EVENT, new int[]{13316, 0, 0});
        player.post(EVENT, new int[]{21526, 1}); // not [event, arg1, arg2]: dropped
        player.post(EVENT, new int[]{25621, 1, 0}); // the game turns to landscape
        AppHarness.settle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.get().getRequestedOrientation());
        assertEquals(Arrays.asList("quality:1", "delay:40", "frames:30:1024", "time:0",
                "fail:13316:控制时间不足:true:1:0:0", "over"), calls);
        assertEquals(o.c.GRADE_LEVEL_HD, o.d);

        host.pause().stop().destroy();
        assertFalse(player.isPlaying());
    }

    @Test
    public void lostStreamReconnectsAndFailuresMapToTheirCodes() {
        Player.DEVICES.put(PAD, 8192);
        connect("ok:连接成功:0");
        o.a().b().post(EVENT, new int[]{33792, 131073, 1});
        AppHarness.waitFor("reconnected", () -> calls.contains("ok:重连成功:1"));
        assertEquals(1, play.getReconnectNumber());

        // an unreachable control server is tried three more times, then reported
        play.stopPlay();
        play.resetValue();
        Player.DEVICES.put(PAD, 8197);
        connect("fail:8197:连接控制服务器失败:true:1:0:3");
        assertEquals(3, play.getReconnectNumber());

        // no retry for these; 8194 is reported as 8197
        play.resetValue();
        Player.DEVICES.put(PAD, 8194);
        connect("fail:8197:连接控制服务器失败:true:1:0:0");
        Player.DEVICES.remove(PAD);
        connect("fail:8193:设备信息找不到:true:1:0:0");

        // a dropped stream with an error that is not retried ends play with the player's message
        Player.DEVICES.put(PAD, 8192);
        connect("ok:连接成功:0");
        o.a().b().post(EVENT, new int[]{33792, 5, 0});
        AppHarness.waitFor("dropped", () -> calls.contains("fail:5:云设备错误 5:true:1:0:0"));
        assertFalse(o.a().b().isPlaying());
    }

    @Test
    public void sessionEndsAfterItsForegroundOrBackgroundTime() {
        Player.DEVICES.put(PAD, 8192);
        connect("ok:连接成功:0");
        Player player = o.a().b();
        host.pause();
        idle(19_000);
        host.resume(); // back in time: the background timer stops, the foreground one starts again
        idle(59_000);
        assertTrue(player.isPlaying());
        idle(2_000);
        assertEquals(Arrays.asList("timeout:2:60000"), calls);
        assertFalse(player.isPlaying());

        calls.clear();
        connect("ok:连接成功:0");
        host.pause();
        idle(21_000);
        assertEquals(Arrays.asList("timeout:1:20000"), calls);
        assertFalse(player.isPlaying());
    }

    @Test
    public void anEmptyPadCodeIsReportedAndWithoutNetworkItRetriesUnspent() {
        pad("");
        play.Connect();
        assertEquals(Arrays.asList("fail:10006:App Exception:true:1:0:0"), calls);
        calls.clear();

        pad(PAD);
        network(false);
        Player.DEVICES.put(PAD, 8197);
        play.Connect();
        AppHarness.waitFor("retry", () -> play.getReconnectNumber() == 1);
        assertEquals("无网络可用，请连接!", ShadowToast.getTextOfLatestToast());
        network(true);
        Player.DEVICES.put(PAD, 8192);
        idle(1_500);
        AppHarness.waitFor("connected", () -> calls.contains("ok:连接成功:0")); // no retry was spent
    }

    private final class Recorder implements p, m {
        @Override
        public void a(k error) {
            calls.add("fail:" + error);
        }

        @Override
        public void a(String message, int code) {
            calls.add("ok:" + message + ":" + code);
        }

        @Override
        public void a(int type, long millis) {
            calls.add("timeout:" + type + ":" + millis);
        }

        @Override
        public void b() {
            calls.add("over");
        }

        @Override
        public void b(int frames, int size) {
            calls.add("frames:" + frames + ":" + size);
        }

        @Override
        public void c(int count, int loadNumBig) {
        }

        @Override
        public void f(int orientation) {
        }

        @Override
        public void g(int delay) {
            calls.add("delay:" + delay);
        }

        @Override
        public void a(int quality) {
            calls.add("quality:" + quality);
        }

        @Override
        public void a(int width, int height) {
        }

        @Override
        public void b(int fps) {
        }

        @Override
        public void c(int bitrate) {
        }

        @Override
        public void d(int encode) {
        }

        @Override
        public void e(int maxIdr) {
        }
    }
}
