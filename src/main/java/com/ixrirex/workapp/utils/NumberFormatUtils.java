package com.ixrirex.workapp.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字显示格式：最多保留两位小数(四舍五入)，去掉末尾多余的 0，
 * 例如 12.50 -> "12.5"，3.0 -> "3"，0.126 -> "0.13"
 */
public class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String formatNumber(double number) {
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return "0";
        }
        return format(BigDecimal.valueOf(number));
    }

    public static String formatNumber(int number) {
        return String.valueOf(number);
    }

    public static String formatNumber(long number) {
        return String.valueOf(number);
    }

    /**
     * null 或空串返回 "0"；不是数字的字符串原样返回
     */
    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            return "0";
        }
        try {
            return format(new BigDecimal(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    private static String format(BigDecimal value) {
        BigDecimal scaled = value.setScale(2, RoundingMode.HALF_UP);
        if (scaled.signum() == 0) {
            return "0";
        }
        return scaled.stripTrailingZeros().toPlainString();
    }
}
