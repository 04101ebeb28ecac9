/*
 * Counts down whole seconds by posting a runnable every interval to a handler on the creating
 * thread's looper, which sends the handler a message. Each message decrements the remaining count,
 * reposts the runnable while time is left, and reports the new count to the listener. start begins
 * the chain and stop removes any pending post. With 3 seconds the listener sees 2, 1 and 0, and
 * then posting stops.
 */
package com.ixrirex.workapp.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CountdownTimer {

    private long durationFinished = 60;// 剩余时间，默认为60秒
    private long interval = 1000; // 时间间隔，默认为1000毫秒
    private Handler handler = null;
    private Runnable runnable = () -> handler.sendEmptyMessage(1);
    private TickListener listener;

    public CountdownTimer(long durationSecond, TickListener callback) {
        this.listener = callback;
        if (durationSecond > 0) {
            // A duration of zero or less keeps the 60-second default.
            this.durationFinished = durationSecond;
        }
        initHandler();
    }

    private void initHandler() {
        Looper looper = Looper.myLooper();
        // A handler needs a running looper, so a thread off the main thread without one uses the
        // main looper instead.
        if (!isMainThread() && looper == null) {
            looper = Looper.getMainLooper();
        }
        handler = new Handler(looper) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                if (durationFinished > 0) {
                    durationFinished -= 1;
                    scheduleTick();
                }
                if (listener != null) {
                    listener.onTick(durationFinished);
                }
            }
        };
    }

    private void scheduleTick() {
        handler.postDelayed(runnable, interval);
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void start() {
        scheduleTick();
    }

    public void stop() {
        handler.removeCallbacks(runnable);
    }

    public interface TickListener {
        void onTick(long tickSecond);
    }
}
