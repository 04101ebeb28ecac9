package com.ixrirex.workapp.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.workapp.AppHarness;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** What a served page's script does (requests to its server) and a few set-ups for web tests. */
final class PageScript {
    /** A 1×1 PNG, as a page's canvas.toDataURL gives it (after the comma). */
    static final String PNG_1PX = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    private PageScript() {
    }

    /** POSTs JSON like the page's fetch and returns the envelope's data (fails on another code). */
    static JsonObject post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        JsonObject envelope = JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
        if (envelope.get("code").getAsInt() != 200) {
            throw new AssertionError(envelope.toString());
        }
        return envelope.getAsJsonObject("data");
    }

    /** Navigates an ARouter path with string extras, as a caller does, and starts the activity. */
    static Activity openRoute(String path, String... extras) throws Exception {
        Postcard card = ARouter.getInstance().build(path);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            card.withString(extras[i], extras[i + 1]);
        }
        card.navigation();
        return followRoute();
    }

    /** Starts the activity that an ARouter navigation (from the application context) asked for. */
    static Activity followRoute() throws Exception {
        // ARouter checks its interceptors on a worker thread, then starts the activity on the main thread
        AppHarness.waitFor("started activity",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
    /** The Back key reaches the view's key listener (the WebView shadow does not dispatch keys). */
    static boolean pressBack(View view) throws ReflectiveOperationException {
        java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object li = info.get(view);
        java.lang.reflect.Field key = li.getClass().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        return ((View.OnKeyListener) key.get(li)).onKey(view, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The device is online: its active network reaches the internet (Robolectric's has no capabilities). */
    static void networkOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The device has no network. */
    static void networkOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
    }
}
