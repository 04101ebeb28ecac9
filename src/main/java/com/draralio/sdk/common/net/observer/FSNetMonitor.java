package com.draralio.sdk.common.net.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听系统网络变化，转告已登记的观察者（首次登记时注册广播）。
 */
public class FSNetMonitor {

    private static final FSNetMonitor INSTANCE = new FSNetMonitor();

    private final List<FSNetObserver> observers = new ArrayList<>();
    private boolean registered;

    public static FSNetMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addObserver(FSNetObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
        if (!registered && BaseApp.get() != null) {
            registered = true;
            BaseApp.get().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    dispatch(context);
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public synchronized void delObserver(FSNetObserver observer) {
        observers.remove(observer);
    }

    private void dispatch(Context context) {
        FSNetObserver.NetAction action = new FSNetObserver.NetAction(FSDevice.Network.isAvailable(context),
                FSDevice.Network.getType(context) == FSDevice.Network.Type.WIFI);
        List<FSNetObserver> targets;
        synchronized (this) {
            targets = new ArrayList<>(observers);
        }
        for (FSNetObserver o : targets) o.notify(action);
    }
}
