package com.ixrirex.workapp.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

/**
 * ButterKnife lets one click through per main-looper turn (a static flag re-set by a posted
 * runnable): each click here lets the looper run, and a new test starts with the flag set.
 * ARouter keeps the first test's Application as its static context: point it at this test's.
 */
final class Clicks {
    private Clicks() {
    }

    static void reset() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
