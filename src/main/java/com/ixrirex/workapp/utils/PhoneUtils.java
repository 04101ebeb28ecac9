package com.ixrirex.workapp.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号相关
 */
public class PhoneUtils {

    /**
     * 1 开头的 11 位数字
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    private PhoneUtils() {
    }

    /**
     * 隐藏手机号中间 4 位，例如 13812345678 -> 138****5678；
     * 不足 8 位时原样返回，null 返回 ""
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String p = phone.trim();
        if (p.length() < 8) {
            return p;
        }
        return p.substring(0, 3) + "****" + p.substring(7);
    }

    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE_PATTERN.matcher(phone.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }
}
