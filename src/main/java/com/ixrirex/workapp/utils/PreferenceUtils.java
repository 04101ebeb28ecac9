package com.ixrirex.workapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/**
 * <pre>
 *     desc   : 应用偏好存储(不需要传 Context，使用 Utils.getApp())
 * </pre>
 * 所有方法读写同一个偏好文件 {@link #PREF_NAME}；SpUtils、UserManager 也使用这个文件。
 * 同一个 key 会在不同的地方用不同的方法名读写(例如 putInt / put / getInt
 * 都用于 "tbAuthorization"，"user_id" 用 put(long) 写、用 getLong 读)，
 * 所以读取时不依赖写入时的类型：Number、String、Boolean 之间会互相转换。
 */
public class PreferenceUtils {

    /**
     * 偏好文件名
     */
    public static final String PREF_NAME = "workapp_preferences";

    private PreferenceUtils() {
    }

    static SharedPreferences getPreferences() {
        return getPreferences(null);
    }

    /**
     * context 只用来取 Application；为空时使用 Utils.getApp()，两者拿到的是同一个文件。
     */
    static SharedPreferences getPreferences(Context context) {
        Context app = context != null ? context.getApplicationContext() : null;
        if (app == null) {
            app = Utils.getApp();
        }
        return app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static Object getValue(String key) {
        if (key == null) return null;
        return getPreferences().getAll().get(key);
    }

    // ---------------------------------------------------------------- boolean

    public static boolean getBoolean(String key, boolean defValue) {
        return toBoolean(getValue(key), defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    // ---------------------------------------------------------------- int

    public static int getInt(String key, int defValue) {
        return (int) toLong(getValue(key), defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    // ---------------------------------------------------------------- long

    public static long getLong(String key, long defValue) {
        return toLong(getValue(key), defValue);
    }

    // ---------------------------------------------------------------- String

    public static String getString(String key, String defValue) {
        Object value = getValue(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    // ---------------------------------------------------------------- Object

    /**
     * 按值的类型保存，null 删除这个 key。
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Double 等其它类型按字符串保存，读取时再转换，避免精度丢失
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    // ---------------------------------------------------------------- 类型转换

    private static boolean toBoolean(Object value, boolean defValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) return true;
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) return false;
        }
        return defValue;
    }

    private static long toLong(Object value, long defValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if (TextUtils.isEmpty(s)) return defValue;
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(s);
                } catch (NumberFormatException ignored) {
                    return defValue;
                }
            }
        }
        return defValue;
    }
}
