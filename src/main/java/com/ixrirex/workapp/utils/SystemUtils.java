package com.ixrirex.workapp.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 系统相关的工具方法(提示、剪贴板、IP、屏幕、日期等)
 * </pre>
 */
public class SystemUtils {

    private static final String TAG = "SystemUtils";
    private static final String DEFAULT_IP = "127.0.0.1";
    /**
     * 两次点击的最小间隔(毫秒)
     */
    private static final long RAPID_CLICK_INTERVAL = 1000;
    /**
     * 昵称显示的最大长度，超出部分用 "..." 代替
     */
    private static final int SHORT_TEXT_LENGTH = 8;

    private static Handler mainHandler;
    private static Toast toast;
    private static long lastClickTime;

    private SystemUtils() {
    }

    // ---------------------------------------------------------------- Toast

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示字符串资源；不是有效资源 id 的数字按数字本身显示。
     */
    public static void showShortToast(@StringRes int resId) {
        String msg;
        try {
            msg = Utils.getApp().getString(resId);
        } catch (Resources.NotFoundException e) {
            msg = String.valueOf(resId);
        }
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 空内容不提示；子线程调用时切到主线程；新的提示会取消上一个提示。
     */
    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            synchronized (SystemUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(() -> show(msg, duration));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(Utils.getApp(), msg, duration);
        toast.show();
    }

    // ---------------------------------------------------------------- 剪贴板

    /**
     * 复制文本到剪贴板(不提示，由调用方决定是否提示)
     */
    public static void copyToClipboard(String text, Context context) {
        Context ctx = context != null ? context : Utils.getApp();
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    // ---------------------------------------------------------------- IP

    public static String getIpAddress() {
        return getLocalIp();
    }

    public static String getLocalHostIp() {
        return getLocalIp();
    }

    /**
     * 本机(WiFi 或移动网络)的 IPv4 地址，取不到时返回 "127.0.0.1"
     */
    public static String getLocalIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return DEFAULT_IP;
            }
            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            Log.e(TAG, "getLocalIp", e);
        }
        return DEFAULT_IP;
    }

    // ---------------------------------------------------------------- 屏幕

    /**
     * 屏幕(当前窗口)宽度，单位 px
     */
    public static int getScreenWidthPx(Activity activity) {
        if (activity == null) {
            return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    // ---------------------------------------------------------------- 文本

    /**
     * 超过 8 个字符的文本截取前 8 个并加 "..."，null 返回 ""
     */
    public static String getShortText(String text) {
        if (text == null) {
            return "";
        }
        if (text.length() <= SHORT_TEXT_LENGTH) {
            return text;
        }
        return text.substring(0, SHORT_TEXT_LENGTH) + "...";
    }

    // ---------------------------------------------------------------- 日期

    /**
     * 日期格式 yyyy-M-d(月、日可以不补零，例如 "2024-3-7")
     *
     * @return date 不晚于 other(早于或同一天)时返回 true；任一日期无法解析时返回 false
     */
    public static boolean isDateNotAfter(String date, String other) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(other)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        sdf.setLenient(false);
        try {
            Date d1 = sdf.parse(date.trim());
            Date d2 = sdf.parse(other.trim());
            if (d1 == null || d2 == null) {
                return false;
            }
            return !d1.after(d2);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------- 点击

    /**
     * 防止快速点击：距上一次(未被拦截的)点击不足 1 秒时返回 true
     */
    public static boolean isRapidClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < RAPID_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ---------------------------------------------------------------- 流

    /**
     * 按 UTF-8 读取整个流并关闭它；读取失败返回 ""
     */
    public static String readStreamToString(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
