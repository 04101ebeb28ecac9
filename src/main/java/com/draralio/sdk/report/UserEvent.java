package com.draralio.sdk.report;

/** 用户行为埋点类型 */
public enum UserEvent {
    AD_BACKGROUND("ad_background"),
    AD_CLOSE("ad_close"),
    AD_JUMP("ad_jump"),
    AD_LOAD_ERROR("ad_load_error"),
    AD_LOAD_SUCCESS("ad_load_success"),
    AD_OPEN("ad_open"),
    AD_SCROLL("ad_scroll"),
    ALBUM_CLICK("album_click"),
    ALBUM_SHOW("album_show"),
    CLICK_COMMENT("click_comment"),
    CLICK_CP("click_cp"),
    CLICK_LIKE("click_like"),
    CLICK_PLAYER("click_player"),
    CLICK_SHARE("click_share"),
    SWIPE_NEXT("swipe_next"),
    SWIPE_PRE("swipe_pre");

    private final String eventName;

    UserEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
