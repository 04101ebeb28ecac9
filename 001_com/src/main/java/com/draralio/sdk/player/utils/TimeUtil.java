package com.draralio.sdk.player.utils;

import java.util.Locale;

public class TimeUtil {

    /** 毫秒 -> "mm:ss"，一小时以上为 "h:mm:ss" */
    public static String convertTime(long ms) {
        long total = Math.max(ms, 0) / 1000;
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        if (h > 0) return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
