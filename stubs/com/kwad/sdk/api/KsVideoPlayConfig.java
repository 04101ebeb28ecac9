// Stand-in for the Kuaishou (KS Union) ad SDK (not served): video play options; the values are only stored.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    private final boolean showLandscape;

    private KsVideoPlayConfig(Builder b) {
        this.showLandscape = b.showLandscape;
    }

    public boolean isShowLandscape() {
        return showLandscape;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder() {
        }

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
