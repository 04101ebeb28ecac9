package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** 设备唯一标识：首次生成后存在本地 */
public class FSUdid {

    private static final FSUdid INSTANCE = new FSUdid();
    private String udid;

    public static FSUdid getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("ylsdk_udid", Context.MODE_PRIVATE);
        udid = sp.getString("udid", null);
        if (udid == null) {
            udid = FSDigest.md5(UUID.randomUUID().toString());
            sp.edit().putString("udid", udid).apply();
        }
    }

    public String get() {
        return udid == null ? "" : udid;
    }
}
