/*
 * Stores and reads strings and longs in one private SharedPreferences file that every method here
 * uses, so all keys share one namespace.
 */
package com.pw.inner.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously, but a read right after it already sees the new
        // value.
        editor.apply();
    }

    public static String getString2(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as an empty string, so it cannot be told apart from a stored empty
        // string.
        return prefs.getString(key, "");
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong2(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as 0.
        return prefs.getLong(key, 0);
    }

    public static void remove(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("wns_aa", Context.MODE_PRIVATE);
    }
}
