package com.ixrirex.workapp.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.user.YLUser;
import com.ixrirex.server.WorkappServer;
import com.ixrirex.workapp.AppHarness;
import com.ixrirex.workapp.config.ApiEndpoints;

import java.util.Collections;

/** Steps shared by the video SDK tests: SDK started against this machine's server, SDK login, finding a label. */
final class SdkSteps {
    private SdkSteps() {
    }

    static void start(WorkappServer server) {
        Urls.CONFIG_URL = ApiEndpoints.DEFAULT_DOMAIN;
        YLInit.getInstance().build();
        AppHarness.waitFor("SDK domains", () -> server.lastRequest("/boot/appinit") != null);
        AppHarness.settle();
    }

    static void login(String userId) {
        YLUser.getInstance().login(Collections.singletonMap("user_id", userId), null);
        AppHarness.waitFor("SDK login", () -> YLUser.getInstance().isLogin());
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
}
