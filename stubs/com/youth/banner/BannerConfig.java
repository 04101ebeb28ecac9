// Stand-in for the Banner 1.4.x library (not served): indicator styles, indicator gravities and
// defaults used by Banner.
package com.youth.banner;

public final class BannerConfig {
    /** Indicator styles (setBannerStyle). */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator gravities (setIndicatorGravity). */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /** Defaults. */
    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;

    private BannerConfig() {
    }
}
