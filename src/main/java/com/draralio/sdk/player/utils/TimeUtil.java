package com.draralio.sdk.player.utils;

import com.draralio.sdk.common.util.FSString;

public class TimeUtil {

    /** 毫秒 -> "mm:ss"，一小时以上为 "h:mm:ss" */
    public static String convertTime(long ms) {
        return FSString.formatDuration(ms / 1000);
    }
}
