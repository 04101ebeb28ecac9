package com.draralio.sdk.common.util;

import com.draralio.sdk.entity.MediaInfo;

/** MemoryCache 里的视频状态（点赞等）变化时通知 */
public interface CacheListener {
    void onCacheMediaChange(MediaInfo mediaInfo);
}
