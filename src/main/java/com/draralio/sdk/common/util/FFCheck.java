package com.draralio.sdk.common.util;

/**
 * 订阅接口的签名校验：keystr 须是 md5(uuid + 接入方 accessKey) 的值。
 */
public class FFCheck {

    public static boolean check(long uuid, String keystr) {
        String key = FSDevice.Client.getAccessKey();
        return keystr != null && key != null && keystr.equals(ss(uuid + key));
    }

    public static String ss(String s) {
        return FSDigest.md5(s);
    }
}
