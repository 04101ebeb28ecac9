package com.draralio.sdk.common.util;

import java.util.Locale;

public class YLMathUtil {

    /** 计数显示：一万起以“万”为单位保留一位小数，如 12345 → 1.2万 */
    public static String toRoundString(long num) {
        if (num < 10000) return String.valueOf(num);
        return String.format(Locale.CHINA, "%.1f万", num / 10000f);
    }

    /** 秒数显示为 mm:ss，满一小时为 h:mm:ss */
    public static String secondTimeToString(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** 是否为非空的整数（可带负号） */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("-?\\d+");
    }

    /** [0, bound] 内的随机整数，bound 不大于 0 时为 0 */
    public static int randomInt(int bound) {
        return bound <= 0 ? 0 : new java.util.Random().nextInt(bound + 1);
    }
}
