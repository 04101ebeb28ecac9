package com.draralio.sdk.common.event;

import android.os.Looper;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.MainHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * SDK 内部的事件总线：register 时收集带 @YLSubscribe 的方法，post 时按事件类型分发。
 */
public class YLEventEngine {

    private static final YLEventEngine DEFAULT = new YLEventEngine();

    private final List<Object[]> subscriptions = new ArrayList<>(); // {subscriber, method}

    public static YLEventEngine getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Method m : subscriber.getClass().getMethods()) {
            if (m.isAnnotationPresent(YLSubscribe.class) && m.getParameterTypes().length == 1) {
                subscriptions.add(new Object[]{subscriber, m});
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i)[0] == subscriber) subscriptions.remove(i);
        }
    }

    public void post(final Object event) {
        List<Object[]> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscriptions);
        }
        for (Object[] s : targets) {
            final Object subscriber = s[0];
            final Method method = (Method) s[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            boolean main = method.getAnnotation(YLSubscribe.class).threadMode() == ThreadMode.MAIN;
            if (main && Looper.myLooper() != Looper.getMainLooper()) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(subscriber, method, event);
                    }
                });
            } else {
                invoke(subscriber, method, event);
            }
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (Exception e) {
            FSLogcat.e("YLSDK.event", "deliver " + event + ": " + e);
        }
    }
}
