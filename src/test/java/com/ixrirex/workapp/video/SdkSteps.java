package com.ixrirex.workapp.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.ui.feed.FeedFragment;
import com.draralio.sdk.user.YLUser;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.activity.LoginActivity;

import java.util.Collections;

import org.robolectric.Robolectric;

/** Steps shared by the video SDK tests: app and SDK login, finding a label, emptying the SDK's video cache. */
final class SdkSteps {
    private SdkSteps() {
    }

    static void login(String userId) {
        YLUser.getInstance().login(Collections.singletonMap("user_id", userId), null);
        AppHarness.waitFor("SDK login", () -> YLUser.getInstance().isLogin());
    }

    /** The server's user of phone logs in on the app's code-login screen; the app logs the SDK in. */
    static void appLogin(WorkappServer server, String phone) {
        server.loginUser(phone);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_get_code).performClick();
        AppHarness.waitFor("sms code", () -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        AppHarness.waitFor("SDK login", () -> YLUser.getInstance().isLogin());
    }

    /** Empties the SDK's in-process video cache (likes and follows made by a test stay there otherwise) and the play addresses a pre-roll fetched ahead. */
    static void clearCache() throws Exception {
        java.lang.reflect.Field urls = com.draralio.sdk.player.core.HttpProxy.class.getDeclaredField("urls");
        urls.setAccessible(true);
        ((java.util.Map<?, ?>) urls.get(com.draralio.sdk.player.core.HttpProxy.getInstance())).clear();
        for (String name : new String[]{"medias", "providers", "listeners"}) {
            java.lang.reflect.Field f = com.draralio.sdk.common.util.MemoryCache.class.getDeclaredField(name);
            f.setAccessible(true);
            Object v = f.get(com.draralio.sdk.common.util.MemoryCache.getInstance());
            if (v instanceof java.util.Map) ((java.util.Map<?, ?>) v).clear();
            else ((java.util.Collection<?>) v).clear();
        }
    }

    /** The shown view under root whose text is text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The channel's feed shown the way a host shows it (README): FeedFragment in a container. */
    static RecyclerView feed(Channel channel) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().replace(container.getId(), FeedFragment.newInstance(channel)).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_video);
        AppHarness.waitFor("feed", () -> AppHarness.visibleTexts(list).contains("清晨的菜市场"));
        return list;
    }
}
