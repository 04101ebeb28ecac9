package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** 设备、网络与接入方信息 */
public class FSDevice {

    /** 接入方（宿主应用）信息，由 YLInit.build() 设置 */
    public static class Client {
        private static String accessKey;
        private static String accessToken;
        private static int webStyle;

        public static void setAccessKey(String key) {
            accessKey = key;
        }

        public static String getAccessKey() {
            return accessKey;
        }

        public static void setAccessTokey(String token) {
            accessToken = token;
        }

        /** 评论接口签名用（CommentParams） */
        public static String getAccessToken() {
            return accessToken;
        }

        public static void setWebStyle(int style) {
            webStyle = style;
        }

        public static int getWebStyle() {
            return webStyle;
        }

        public static String getAppName(Context ctx) {
            return String.valueOf(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()));
        }
    }

    public static class Dev {
        /** 不读取 IMEI（需要特权权限），以 ANDROID_ID 代替 */
        public static String getDeviceID(Context ctx) {
            return OS.getAndroidID(ctx);
        }

        /** IMSI、SIM 卡号同样需要特权权限，不读取 */
        public static String getIMSI(Context ctx) {
            return "";
        }

        public static String getSimID(Context ctx) {
            return "";
        }

        /** 常见位置存在 su 即视为已 root */
        public static boolean isRoot() {
            for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/vendor/bin/"}) {
                if (new java.io.File(dir + "su").exists()) return true;
            }
            return false;
        }
    }

    public static class OS {
        public static String getAndroidID(Context ctx) {
            String id = ctx == null ? null : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }

        public static String getBrand() {
            return Build.BRAND;
        }

        public static String getModel() {
            return Build.MODEL;
        }

        public static String getVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    public static class Wifi {
        /** Android 6 起系统不再给出真实 MAC */
        public static String getMacAddress(Context ctx) {
            return "";
        }

        /** 联网方式：Network.Type 的 id */
        public static int getConnectType(Context ctx) {
            return Network.getDetailType(ctx).getId();
        }

        public static String getUserAgent(Context ctx) {
            String ua = System.getProperty("http.agent");
            return ua == null ? "" : ua;
        }

        /** 当前 Wi-Fi 连接，无权限或未连接时为 null */
        public static android.net.wifi.WifiInfo getWifiInfo(Context ctx) {
            try {
                android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                return wm == null ? null : wm.getConnectionInfo();
            } catch (SecurityException e) {
                return null;
            }
        }
    }

    public static class ApplicationInfos {
        public static String getPackageName(Context ctx) {
            return ctx.getPackageName();
        }

        public static String getCurrentVersionName(Context ctx) {
            try {
                PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                return info.versionName == null ? "" : info.versionName;
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static class Network {

        public enum Type {
            NONE(0), WIFI(1), MOBILE_2G(2), MOBILE_3G(3), MOBILE_4G(4), MOBILE(5), OTHER(6);
            private final int id;

            Type(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

        public enum Operation {
            UNKNOWN(0), CHINA_MOBILE(1), CHINA_UNICOM(2), CHINA_TELECOM(3);
            private final int id;

            Operation(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

        private static NetworkInfo info(Context ctx) {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        public static boolean isAvailable(Context ctx) {
            NetworkInfo i = info(ctx);
            return i != null && i.isConnected();
        }

        public static Type getType(Context ctx) {
            NetworkInfo i = info(ctx);
            if (i == null || !i.isConnected()) return Type.NONE;
            if (i.getType() == ConnectivityManager.TYPE_WIFI) return Type.WIFI;
            if (i.getType() == ConnectivityManager.TYPE_MOBILE) return Type.MOBILE;
            return Type.OTHER;
        }

        public static Type getDetailType(Context ctx) {
            Type t = getType(ctx);
            if (t != Type.MOBILE) return t;
            NetworkInfo i = info(ctx);
            switch (i.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return Type.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return Type.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return Type.MOBILE_4G;
                default:
                    return Type.MOBILE;
            }
        }

        public static int getTelecom(Context ctx) {
            return getOperation(ctx).getId();
        }

        /** 第一个非本地的 IPv6 地址，没有时为空串 */
        public static String getIPV6Address() {
            try {
                for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                    for (java.net.InetAddress a : java.util.Collections.list(ni.getInetAddresses())) {
                        if (a instanceof java.net.Inet6Address && !a.isLoopbackAddress() && !a.isLinkLocalAddress()) {
                            String h = a.getHostAddress();
                            int zone = h.indexOf('%');
                            return zone < 0 ? h : h.substring(0, zone);
                        }
                    }
                }
            } catch (Exception e) {
                // 无网络接口信息
            }
            return "";
        }

        /** SIM 所属国家（ISO 代码） */
        public static String getCountryZipCode(Context ctx) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String iso = tm == null ? null : tm.getSimCountryIso();
            return iso == null ? "" : iso.toUpperCase();
        }

        /** 运营商：按 SIM 的 MCC+MNC 区分 */
        public static Operation getOperation(Context ctx) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            if (op == null) return Operation.UNKNOWN;
            switch (op) {
                case "46000": case "46002": case "46007":
                    return Operation.CHINA_MOBILE;
                case "46001": case "46006":
                    return Operation.CHINA_UNICOM;
                case "46003": case "46005": case "46011":
                    return Operation.CHINA_TELECOM;
                default:
                    return Operation.UNKNOWN;
            }
        }
    }
}
