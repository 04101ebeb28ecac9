package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/** SDK 自己的 SharedPreferences */
public class Preference {

    private static final Preference INSTANCE = new Preference();
    private SharedPreferences sp;

    public static Preference instance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        sp = ctx.getSharedPreferences("ylsdk_pref", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp == null ? null : sp.getString(key, null);
    }

    public void putString(String key, String value) {
        if (sp != null) sp.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return sp == null ? 0 : sp.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        if (sp != null) sp.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp != null && sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        if (sp != null) sp.edit().putBoolean(key, value).apply();
    }
}
