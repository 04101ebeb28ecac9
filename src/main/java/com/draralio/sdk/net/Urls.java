package com.draralio.sdk.net;

/**
 * 各服务的域名。CONFIG_URL 是配置服务（BOOT_APPINIT）的地址，宿主可在 YLInit.build() 前改写；
 * 其余的由 Net.init() 先取缓存（没有时用 CONFIG_URL），再由配置应答（YLInitRequest.saveDomain）覆盖。
 */
public class Urls {

    public static String CONFIG_URL = "https://conf.vendor.example";

    public static String COMMON_URL;
    public static String STATIC_URL;
    public static String CORE_URL;
    public static String PLAY_URL;
    public static String COMMENT_URL;
    public static String REPORT_URL;
    public static String AD_URL;

    public static String getCommonUrl(Path path) {
        return COMMON_URL + path.getPath();
    }

    public static String getStaticUrl(Path path) {
        return STATIC_URL + path.getPath();
    }

    public static String getCoreUrl(Path path) {
        return CORE_URL + path.getPath();
    }

    public static String getPlayUrl(Path path) {
        return PLAY_URL + path.getPath();
    }

    public static String getCommentUrl(Path path) {
        return COMMENT_URL + path.getPath();
    }

    public static String getReportUrl(String path) {
        return REPORT_URL + path;
    }
}
