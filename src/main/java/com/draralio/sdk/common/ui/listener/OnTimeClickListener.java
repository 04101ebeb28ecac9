package com.draralio.sdk.common.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点：与上次处理的点击间隔不足 500ms 的点击被忽略。
 */
public abstract class OnTimeClickListener implements View.OnClickListener {

    private static final long INTERVAL = 500;
    private long lastTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastTime != 0 && now - lastTime < INTERVAL) return;
        lastTime = now;
        onTimeClick(v);
    }

    public abstract void onTimeClick(View v);
}
