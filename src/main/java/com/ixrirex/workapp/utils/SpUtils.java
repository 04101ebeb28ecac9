package com.ixrirex.workapp.utils;

/**
 * 偏好存储的简写入口，和 PreferenceUtils 读写同一个文件，
 * 例如这里写入的 "tbAuthorization" 可以用 PreferenceUtils.getInt 读到。
 */
public class SpUtils {

    private SpUtils() {
    }

    public static void putInt(String key, int value) {
        PreferenceUtils.putInt(key, value);
    }
}
