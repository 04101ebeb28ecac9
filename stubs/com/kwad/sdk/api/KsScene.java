// Stand-in for the Kuaishou (KS Union) ad SDK (not served): ad request scene; the values are only stored.
package com.kwad.sdk.api;

public class KsScene {

    private final long posId;
    private final int adNum;

    private KsScene(Builder b) {
        this.posId = b.posId;
        this.adNum = b.adNum;
    }

    public long getPosId() {
        return posId;
    }

    public int getAdNum() {
        return adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
