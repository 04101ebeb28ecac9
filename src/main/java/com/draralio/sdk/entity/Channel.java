package com.draralio.sdk.entity;

import java.io.Serializable;

/** 视频频道（VIDEO_CHANNEL_LIST 的一项），FeedFragment.newInstance 的参数 */
public class Channel implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
