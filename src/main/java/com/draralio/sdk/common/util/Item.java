package com.draralio.sdk.common.util;

/** Preference 键 */
public class Item {
    public static final String PREF_URL_COMMON = "pref_url_common";
    public static final String PREF_URL_PLAY = "pref_url_play";
    public static final String PREF_URL_CORE = "pref_url_core";
    public static final String PREF_URL_COMMENT = "pref_url_comment";
    public static final String PREF_URL_STATIC = "pref_url_static";
    public static final String PREF_URL_REPORT = "pref_url_report";
    public static final String PREF_URL_AD = "pref_url_ad";
    public static final String PREF_URL_CONFIG = "pref_url_config";
    public static final String PREF_AD_CONFIG = "pref_ad_config";
    public static final String PREF_CLICK_USE_MOBILE = "pref_click_use_mobile";
    public static final String PREF_USE_MOBILE = "pref_use_mobile";
}
