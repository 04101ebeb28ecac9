package com.draralio.sdk.common.util;

/** md5 摘要（小写十六进制） */
public class MD5Util {

    public static String getMD5(String s) {
        return FSDigest.md5(s == null ? "" : s);
    }
}
