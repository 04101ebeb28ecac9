package com.draralio.sdk.common.util;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 进程内的视频状态缓存（未登录时的点赞、关注），各页面由 CacheListener 同步。
 */
public class MemoryCache {

    private static final MemoryCache INSTANCE = new MemoryCache();
    private final Map<String, MediaInfo> medias = new HashMap<>();
    private final Map<String, Provider> providers = new HashMap<>();
    /** 弱引用：列表项的 holder 随页面销毁后，它们的监听也随之释放 */
    private final Set<CacheListener> listeners = Collections.newSetFromMap(new WeakHashMap<CacheListener, Boolean>());

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public void put(String videoId, MediaInfo mediaInfo) {
        medias.put(videoId, mediaInfo);
        for (CacheListener l : new ArrayList<>(listeners)) {
            l.onCacheMediaChange(mediaInfo);
        }
    }

    /** 未登录时关注 / 取消关注的作者 */
    public void put(String cpId, Provider provider) {
        providers.put(cpId, provider);
    }

    public MediaInfo getMediaInfo(String videoId) {
        return medias.get(videoId);
    }

    public void addListener(CacheListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** 缓存中是否有这个作者的已关注视频 */
    public boolean isFollowd(String cpId) {
        if (providers.containsKey(cpId)) return providers.get(cpId).isFollowd();
        for (MediaInfo m : medias.values()) {
            if (m.getProvider() != null && cpId != null && cpId.equals(m.getProvider().getId())) {
                return m.getProvider().isFollowd();
            }
        }
        return false;
    }
}
