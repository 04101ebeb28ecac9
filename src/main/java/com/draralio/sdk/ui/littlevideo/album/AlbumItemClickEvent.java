package com.draralio.sdk.ui.littlevideo.album;

import com.draralio.sdk.entity.MediaInfo;

/** 剧集列表里选中了一集（经 YLEventEngine 发给专辑页） */
public class AlbumItemClickEvent {

    private final MediaInfo mediaInfo;

    public AlbumItemClickEvent(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
