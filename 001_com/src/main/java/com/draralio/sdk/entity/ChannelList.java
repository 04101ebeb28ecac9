package com.draralio.sdk.entity;

/** VIDEO_CHANNEL_LIST 的应答 */
public class ChannelList extends BaseEntity {
}
