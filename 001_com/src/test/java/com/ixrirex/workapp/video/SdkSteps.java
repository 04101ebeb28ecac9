package com.ixrirex.workapp.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.user.YLUser;
import com.ixrirex.workapp.AppHarness;

import java.util.Collections;

/** Steps shared by the video SDK tests: SDK login, finding a label, emptying the SDK's video cache. */
final class SdkSteps {
    private SdkSteps() {
    }

    static void login(String userId) {
        YLUser.getInstance().login(Collections.singletonMap("user_id", userId), null);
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
            else ((java.util.List<?>) v).clear();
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
}
