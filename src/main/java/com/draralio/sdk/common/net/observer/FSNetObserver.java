package com.draralio.sdk.common.net.observer;

/**
 * 网络变化的观察者，由 FSNetMonitor 通知。
 */
public interface FSNetObserver {

    void notify(NetAction action);

    /** 一次网络变化：是否可用、是否 Wi-Fi */
    class NetAction {
        private final boolean available;
        private final boolean wifi;

        public NetAction(boolean available, boolean wifi) {
            this.available = available;
            this.wifi = wifi;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isWifi() {
            return wifi;
        }
    }
}
