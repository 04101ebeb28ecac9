package com.ixrirex.workapp.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/**
 * ButterKnife lets one click through per main-looper turn (a static flag re-set by a posted
 * runnable): each click here lets the looper run.
 */
final class Clicks {
    private Clicks() {
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
