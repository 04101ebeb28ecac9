// Stand-in for the Tencent GDT ad SDK (not served): video options; the values are only stored.
package com.qq.e.ads.cfg;

public class VideoOption {

    /** Values of the SDK's AutoPlayPolicy (default WIFI). */
    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
        public static final int ALWAYS = 1;
        public static final int NEVER = 2;

        private AutoPlayPolicy() {
        }
    }

    /** Values of the SDK's VideoPlayPolicy. */
    public static final class VideoPlayPolicy {
        public static final int UNKNOWN = 0;
        public static final int AUTO = 1;
        public static final int MANUAL = 2;

        private VideoPlayPolicy() {
        }
    }

    private final boolean autoPlayMuted;
    private final int autoPlayPolicy;
    private final boolean detailPageMuted;
    private final boolean enableUserControl;
    private final boolean needCoverImage;
    private final boolean enableDetailPage;

    private VideoOption(Builder builder) {
        this.autoPlayMuted = builder.autoPlayMuted;
        this.autoPlayPolicy = builder.autoPlayPolicy;
        this.detailPageMuted = builder.detailPageMuted;
        this.enableUserControl = builder.enableUserControl;
        this.needCoverImage = builder.needCoverImage;
        this.enableDetailPage = builder.enableDetailPage;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public boolean isDetailPageMuted() {
        return detailPageMuted;
    }

    public boolean isEnableUserControl() {
        return enableUserControl;
    }

    public boolean isNeedCoverImage() {
        return needCoverImage;
    }

    public boolean isEnableDetailPage() {
        return enableDetailPage;
    }

    public static final class Builder {
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy = AutoPlayPolicy.WIFI;
        private boolean detailPageMuted = false;
        private boolean enableUserControl = false;
        private boolean needCoverImage = true;
        private boolean enableDetailPage = true;

        public Builder() {
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public Builder setDetailPageMuted(boolean detailPageMuted) {
            this.detailPageMuted = detailPageMuted;
            return this;
        }

        public Builder setEnableUserControl(boolean enableUserControl) {
            this.enableUserControl = enableUserControl;
            return this;
        }

        public Builder setNeedCoverImage(boolean needCoverImage) {
            this.needCoverImage = needCoverImage;
            return this;
        }

        public Builder setEnableDetailPage(boolean enableDetailPage) {
            this.enableDetailPage = enableDetailPage;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
