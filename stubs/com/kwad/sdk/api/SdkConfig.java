// Stand-in for the Kuaishou (KS Union) ad SDK (not served): SDK configuration; the values are only stored.
package com.kwad.sdk.api;

public class SdkConfig {

    private final String appId;
    private final String appName;
    private final boolean showNotification;
    private final boolean debug;

    private SdkConfig(Builder b) {
        this.appId = b.appId;
        this.appName = b.appName;
        this.showNotification = b.showNotification;
        this.debug = b.debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean showNotification = true;
        private boolean debug;

        public Builder() {
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
