package com.draralio.sdk.net;

/** SDK 服务端接口路径 */
public enum Path {
    BOOT_APPINIT("/boot/appinit"),
    VIDEO_FEED("/video/feed"),
    VIDEO_CHANNEL_LIST("/video/channel/list"),
    VIDEO_CP_INFO("/video/cp/info"),
    VIDEO_CP_VIDEO("/video/cp/video"),
    VIDEO_DETAIL_FEED("/video/detail/feed"),
    FOLLOW_CP_VIDEO("/commu/follow/video"),
    VIDEO_DETAIL("/video/detail"),
    VIDEO_HOT("/video/hot"),
    VIDEO_SUB_FEED("/video/sub/feed"),
    VIDEO_RELATE("/video/relate"),
    VIDEO_UGC_FEED("/video/ugc/feed"),
    VIDEO_UGC_ALBUM("/video/ugc/album"),
    COMMU_USER_LOGIN("/commu/user/login"),
    CHECK_UGC_LIKE("/commu/ugc/checklike"),
    COMMU_USER_CHECK_FOLLOW("/commu/user/checkfollow"),
    GET_UGC_LIKE("/commu/ugc/getlike"),
    LIKE_UGC_VIDEO("/commu/ugc/like"),
    FOLLOW_CP_LIST("/commu/follow/list"),
    COMMU_USER_FOLLOW("/commu/user/follow"),
    COMMU_USER_FANNS("/commu/user/fanns"),
    COMMU_USER_CHECK_TOKEN("/commu/user/checktoken"),
    COMMENT_REPLY_LIST("/comment/reply/list"),
    COMMENT_ADD_COMMENT("/comment/add"),
    COMMENT_COMMENT_LIST("/comment/list"),
    COMMENT_LIKE_COMMENT("/comment/like"),
    COMMENT_DEL_COMMENT("/comment/del"),
    VIDEO_PLAY("/video/play"),
    PRE_PLAY("/video/preplay");

    private final String path;

    Path(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
