/*
 * Builds video feed, channel list, video detail and related-video requests, each passed to the
 * inherited request method with a parameter map and the caller's subscriber. Callers take the one
 * shared instance. Every request method first passes check, which needs the SDK initialized and a
 * non-null subscriber, then reports an empty id to the subscriber before anything is sent. Channel
 * and related-video calls use the static URL base; the others use the common base.
 */
package com.draralio.sdk.player;

import android.text.TextUtils;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.entity.ChannelList;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;

public class YLPlayerRequest extends Request {

    /**
     * Volatile so a thread reading outside the lock in instance sees a fully built object.
     */
    private static volatile YLPlayerRequest request;

    private YLPlayerRequest() {
    }

    /**
     * Returns false when the SDK is not initialized, telling the subscriber if there is one, or
     * when the subscriber is null, which can only be logged since there is no callback to notify.
     */
    private boolean check(NSubscriber subscriber) {
        if (!YLInit.hasInit) {
            if (subscriber != null) {
                subscriber.onError(new IllegalStateException("sdk 未初始化"));
            }
            FSLogcat.e("YLSDK.Request", "must call YLInit.getInstance().build first");
            return false;
        }
        if (subscriber == null) {
            FSLogcat.e("YLSDK.Request", "must set callback");
            return false;
        }
        return true;
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static YLPlayerRequest instance() {
        if (request == null) {
            synchronized (YLPlayerRequest.class) {
                if (request == null) {
                    request = new YLPlayerRequest();
                }
            }
        }
        return request;
    }

    public void feedList(String channelId, int loadType, NSubscriber<MediaList> subscriber) {
        if (check(subscriber)) {
            if (TextUtils.isEmpty(channelId)) {
                subscriber.onError(new IllegalArgumentException("channelId id 不能为空 ！！！"));
                FSLogcat.e("YLSDK.Request", "channelId id 不能为空 ！！！");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // The load type goes out as a decimal string, so 2 becomes "2".
            params.put("load_type", String.valueOf(loadType));
            params.put("channel_id", channelId);
            request(Urls.getCommonUrl(Path.VIDEO_FEED), params, subscriber);
        }
    }

    public void getChannels(NSubscriber<ChannelList> subscriber) {
        if (check(subscriber)) {
            // No parameters are needed here, so the map is null.
            request(Urls.getStaticUrl(Path.VIDEO_CHANNEL_LIST), null, subscriber);
        }
    }

    public void getDetailFeed(String videoId, String page, NSubscriber<MediaList> subscriber) {
        if (check(subscriber)) {
            if (TextUtils.isEmpty(videoId)) {
                subscriber.onError(new IllegalArgumentException("videoId 不能为空 ！！！"));
                FSLogcat.e("YLSDK.Request", "videoId 不能为空 ！！！");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("id", videoId);
            // A null or empty page falls back to "0".
            params.put("pg", TextUtils.isEmpty(page) ? "0" : page);
            request(Urls.getCommonUrl(Path.VIDEO_DETAIL_FEED), params, subscriber);
        }
    }

    public void getRelateVideos(String videoId, NSubscriber<MediaList> subscriber) {
        if (check(subscriber)) {
            if (TextUtils.isEmpty(videoId)) {
                subscriber.onError(new IllegalArgumentException("videoId 不能为空 ！！！"));
                FSLogcat.e("YLSDK.Request", "videoId 不能为空 ！！！");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("id", videoId);
            request(Urls.getStaticUrl(Path.VIDEO_RELATE), params, subscriber);
        }
    }

    /**
     * Unlike the request methods, this runs without the initialization check.
     */
    public String getUdid() {
        return FSUdid.getInstance().get();
    }

    public void getVideoDetail(String videoId, NSubscriber<MediaDetail> subscriber) {
        if (check(subscriber)) {
            if (TextUtils.isEmpty(videoId)) {
                subscriber.onError(new IllegalArgumentException("videoId 不能为空 ！！！"));
                FSLogcat.e("YLSDK.Request", "videoId 不能为空 ！！！");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("id", videoId);
            request(Urls.getCommonUrl(Path.VIDEO_DETAIL), params, subscriber);
        }
    }
}
