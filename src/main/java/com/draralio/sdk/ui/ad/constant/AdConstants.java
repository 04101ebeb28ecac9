package com.draralio.sdk.ui.ad.constant;

/** 广告位名与监测地址的宏 */
public class AdConstants {

    /** 监测宏，顺序与 AdReportParams.getValue(i) 对应 */
    public static final String[] AD_REPLACE_PARAMS = {
            "__WIDTH__", "__HEIGHT__", "__REQ_WIDTH__", "__REQ_HEIGHT__",
            "__DOWN_X__", "__DOWN_Y__", "__UP_X__", "__UP_Y__",
            "__DOWN_VIEW_X__", "__DOWN_VIEW_Y__", "__UP_VIEW_X__", "__UP_VIEW_Y__",
            "__DOWN_TIME__", "__UP_TIME__", "_TIMESTAMP_",
            "__VIDEO_TIME__", "__BEGIN_TIME__", "__END_TIME__", "__PLAY_TYPE__"};

    /** 广告位，value 为广告配置（MTAdConfig.PageConfig）的 position */
    public enum AdName {
        PRE_PLAYER("pre_player"),
        POST_PLAYER("post_player"),
        SPLASH("splash"),
        COLL("cool"),
        FEED_INTERSTITIAL("feed_interstitial"),
        PLAYER_INTERSTITIAL("player_interstitial"),
        H5_INTERSTITIAL("h5_interstitial"),
        VERTICAL_INTERSTITIAL("vertical_interstitial"),
        FULL_SCREEN("full_screen"),
        REWARD_VIDEO("reward_video"),
        PLAYER_PAUSE("player_pause"),
        EXPRESS_BANNER("express_banner"),
        MAGIC_CARD("magic_card"),
        VERTICAL_BOX("vertical_box");

        public final String value;

        AdName(String value) {
            this.value = value;
        }
    }
}
