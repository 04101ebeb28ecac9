package com.draralio.sdk.ylad.constant;

/** 广告位名（第三方请求按它选择加载方式） */
public class YLAdConstants {

    public enum AdName {
        PRE_PLAYER,
        POST_PLAYER,
        SPLASH,
        FEED_INTERSTITIAL,
        PLAYER_INTERSTITIAL,
        PLAYER_PAUSE,
        EXPRESS_BANNER,
        FULL_SCREEN,
        REWARD_VIDEO
    }
}
