package com.ixrirex.workapp.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 签名
 */
public class Md5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Utils() {
    }

    /**
     * @param text    原文，null 按 "" 处理
     * @param charset 编码，例如 "utf-8"；为空或不支持时使用 UTF-8
     * @return 32 位小写十六进制 MD5
     */
    public static String md5(String text, String charset) {
        String source = text == null ? "" : text;
        byte[] bytes;
        try {
            bytes = charset == null || charset.isEmpty()
                    ? source.getBytes(StandardCharsets.UTF_8)
                    : source.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bytes = source.getBytes(StandardCharsets.UTF_8);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 not supported", e);
        }
    }
}
