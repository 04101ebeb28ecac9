package com.draralio.sdk.entity;

import java.util.List;

/** VIDEO_CHANNEL_LIST 的应答 */
public class ChannelList extends BaseEntity {

    private List<Channel> data;

    public List<Channel> getData() {
        return data;
    }
}
