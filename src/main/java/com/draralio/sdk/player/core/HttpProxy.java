package com.draralio.sdk.player.core;

import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.PlayerRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放地址：向服务端（VIDEO_PLAY）取视频的各清晰度地址，preLoad 预先取好的地址先缓存起来。
 * 本地缓存代理未实现，get(url) 直接返回原地址。
 */
public class HttpProxy {

    private static final HttpProxy INSTANCE = new HttpProxy();
    private final Map<String, PlayUrlList> urls = new HashMap<>();

    public static HttpProxy getInstance() {
        return INSTANCE;
    }

    public void requestUrl(final String videoId, final Result result) {
        PlayUrlList cached = urls.remove(videoId);
        if (cached != null) {
            result.call(cached);
            return;
        }
        long uuid = System.currentTimeMillis();
        PlayerRequest.instance().getPlayUrl(uuid, FFCheck.ss(uuid + FSDevice.Client.getAccessKey()), videoId,
                new NSubscriber<PlayUrlList>() {
                    @Override
                    public void onNext(PlayUrlList playUrlList) {
                        result.call(playUrlList != null && playUrlList.isOk() ? playUrlList : null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        result.call(null);
                    }
                });
    }

    /** 播放前预取下一个视频的地址 */
    public void preLoad(final MediaInfo mediaInfo) {
        if (mediaInfo == null || urls.containsKey(mediaInfo.getVideo_id())) return;
        requestUrl(mediaInfo.getVideo_id(), new Result() {
            @Override
            public void call(PlayUrlList playUrlList) {
                if (playUrlList != null) urls.put(mediaInfo.getVideo_id(), playUrlList);
            }
        });
    }

    public String get(String url) {
        return url;
    }
}
