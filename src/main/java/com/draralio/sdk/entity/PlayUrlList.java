package com.draralio.sdk.entity;

import java.util.List;

/** VIDEO_PLAY 的应答：视频各清晰度的播放地址 */
public class PlayUrlList extends BaseEntity {

    private List<Play> data;

    public List<Play> getBitrates() {
        return data;
    }
}
