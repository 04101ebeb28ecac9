/*
 * Wraps one shared Gson instance for parsing and serializing JSON.
 */
package com.pw.inner.base.util;

import com.google.gson.Gson;

public class JsonUtil {
    private final static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cla) {
        return gson.fromJson(json, cla);
    }

    /**
     * A serialization error yields an empty string, while parse errors in fromJson propagate.
     */
    public static String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Throwable e) {
            return "";
        }
    }
}
