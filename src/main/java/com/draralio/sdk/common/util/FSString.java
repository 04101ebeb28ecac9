package com.draralio.sdk.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class FSString {

    /** 非空且不是 "null" 的串才算合法 */
    public static boolean legal(String s) {
        return !TextUtils.isEmpty(s) && !"null".equalsIgnoreCase(s.trim());
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** 秒数格式化为 mm:ss（满一小时为 h:mm:ss） */
    public static String formatDuration(long seconds) {
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    /** 字节数 -> "12.3MB" 之类的可读大小 */
    public static String getFileSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format("%.1fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format("%.1fMB", size / 1024f / 1024f);
        return String.format("%.1fGB", size / 1024f / 1024f / 1024f);
    }

    public static String getProcessName(Context ctx, int pid) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) return info.processName;
            }
        }
        return null;
    }

    /** MAC 统一为冒号分隔的形式，如 AABBCCDDEEFF → AA:BB:CC:DD:EE:FF */
    public static String getFormatedMac(String mac) {
        String hex = mac.replaceAll("[^0-9A-Fa-f]", "");
        if (hex.length() != 12) return mac;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) sb.append(':');
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }
}
