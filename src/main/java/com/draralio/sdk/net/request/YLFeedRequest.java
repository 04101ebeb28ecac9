/*
 * Singleton that builds the query parameters for the video feed requests and sends each one
 * through Request.request to a common, static or other URL chosen per endpoint. Most methods drop
 * the call with only a log line when a required id is empty or when check fails, so the callback
 * is never told. ugcList and ugcAlbum wrap the caller's callback in UGCCallback, which removes
 * videos already delivered in earlier pages.
 */
package com.draralio.sdk.net.request;

import android.text.TextUtils;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.ChannelList;
import com.draralio.sdk.entity.CpInfo;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频频道相关返回数据请求，{@link #feedList(String, int, NSubscriber)}为主要的数据
 * 请求类，是视频列表数据的主要来源。
 */
public class YLFeedRequest extends Request {
    private volatile static YLFeedRequest request;
    private List<String> mUgcList = new ArrayList<>();

    private YLFeedRequest() {

    }

    /**
     * Double-checked lazy creation; the volatile field makes the instance built inside the lock
     * visible to threads that skip it.
     */
    public static YLFeedRequest instance() {
        if (request == null) {
            synchronized (YLFeedRequest.class) {
                if (request == null) {
                    request = new YLFeedRequest();
                }
            }
        }
        return request;
    }

    /**
     * Returns false, after logging, when YLInit has not been built or the callback is null.
     */
    private boolean check(NSubscriber subscriber) {
        if (!YLInit.hasInit) {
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
     * 获取频道的视频列表
     *
     * @param commonId 频道id
     * @param type     加载方式
     * @param callback 回调
     */
    public void feedList(String commonId, int type, NSubscriber<MediaList> callback) {
        // An empty or null channel id is rejected before check, so this error is logged even when
        // the SDK is not initialised.
        if (TextUtils.isEmpty(commonId)) {
            FSLogcat.e("YLSDK.Request", "catagory id 不能为空 ！！！");
            return;
        }
        if (!check(callback)) return;

        Map<String, String> params = new HashMap<>();

        // The load type is sent as its decimal string.
        params.put("load_type", String.valueOf(type));//加载方式
        params.put("channel_id", commonId);

        request(Urls.getCommonUrl(Path.VIDEO_FEED), params, callback);
    }

    /**
     * 获取频道列表。
     *
     * @param callback 回调
     */
    public void getChannels(NSubscriber<ChannelList> callback) {
        if (!check(callback)) return;

        // No parameters are sent; the list comes from the static URL.
        request(Urls.getStaticUrl(Path.VIDEO_CHANNEL_LIST), null, callback);
    }

    /**
     * 根据Cp Id查询Cp信息
     *
     * @param cpId     cp Id
     * @param callback 回调
     */
    public void getCpInfo(String cpId, NSubscriber<CpInfo> callback) {
        if (TextUtils.isEmpty(cpId)) {
            FSLogcat.e("YLSDK.Request", "cpId 不能为空 ！！！");
            return;
        }
        if (!check(callback)) return;

        Map<String, String> params = new HashMap<>();
        params.put("cp_id", cpId);
        request(Urls.getCommonUrl(Path.VIDEO_CP_INFO), params, callback);
    }

    /**
     * 根据cpid 获取该cp的视频
     */
    public void getCpVideos(String cpId, int page, NSubscriber<MediaList> callback) {
        if (TextUtils.isEmpty(cpId)) {
            FSLogcat.e("YLSDK.Request", "cpId 不能为空 ！！！");
            return;
        }
        if (!check(callback)) return;

        Map<String, String> params = new HashMap<>();
        params.put("cp_id", cpId);
        // The page size is fixed at 20; the page number is sent as given, with no range check.
        params.put("sz", "20");
        params.put("pg", page + "");

        request(Urls.getCommonUrl(Path.VIDEO_CP_VIDEO), params, callback);
    }

    /**
     * 获取详情页Feed流
     */
    public void getDetailFeed(String vid, String pg, NSubscriber<MediaList> callback) {
        if (TextUtils.isEmpty(vid)) {
            FSLogcat.e("YLSDK.Request", "videoId 不能为空 ！！！");
            return;
        }
        if (!check(callback)) return;

        Map<String, String> params = new HashMap<>();
        params.put("id", vid);
        // A null or empty page falls back to "0".
        params.put("pg", TextUtils.isEmpty(pg)?"0":pg);
        request(Urls.getCommonUrl(Path.VIDEO_DETAIL_FEED), params, callback);
    }

    /**
     * 根据userHash 获取用户关注的视频
     *
     * @param userId   user_hash
     * @param pg       页数
     * @param sz       未使用
     * @param callback 回调
     */
    public void getFollowVideos(String userId, int pg, int sz, NSubscriber<MediaList> callback) {
        if (TextUtils.isEmpty(userId)) {
            FSLogcat.e("YLSDK.Request", "userId 不能为空 ！！！");
            return;
        }
        if (!check(callback)) return;

        Map<String, String> params = new HashMap<>();
        // sz is not sent; only the user hash and the page go out.
        params.put("user_hash", userId);
        params.put("pg", pg + "");

        request(Urls.getCommonUrl(Path.FOLLOW_CP_VIDEO), params, callback);
    }

    /**
     * 获取视频详情
     *
     * @param vid      视频ID
     * @param callback 回调
     */
    public void getVideoDetail(String vid, NSubscriber<MediaDetail> callback) {
        if (TextUtils.isEmpty(vid)) {
            FSLogcat.e("YLSDK.Request", "videoId 不能为空 ！！！");
            return;
        }
        if (!check(callback)) return;

        Map<String, String> params = new HashMap<>();
        params.put("id", vid);
        request(Urls.getCommonUrl(Path.VIDEO_DETAIL), params, callback);
    }

    /**
     * 获取热门视频
     *
     * @param callback 回调
     */
    public void hotVideo(Map<String, String> params, NSubscriber<MediaList> callback) {
        // The caller's map is passed on unchanged, with no required keys checked.
        if (!check(callback)) return;

        request(Urls.getCommonUrl(Path.VIDEO_HOT), params, callback);
    }


    /**
     * 获取订阅列表
     *
     * @param num      获取数量
     * @param type     类型
     * @param callback 回调
     */
    public void subFeed(long uuid, String keystr, int type, int num, String commonId, NSubscriber<MediaList> callback) {
        // Same gate as getPlayUrl: the request does not go on without init or a callback.
        if (!check(callback)) {
            if (!FFCheck.check(uuid, keystr) )
                return;
            return;
        }

        Map<String, String> params = new HashMap<>();
        // prid is fixed at 16 for this feed; type and num are sent as decimal strings.
        params.put("prid", "16");
        params.put("type", String.valueOf(type));
        params.put("channel_id", commonId);
        params.put("num", String.valueOf(num));

        request(Urls.getCommonUrl(Path.VIDEO_SUB_FEED), params, callback);
    }

    /**
     * 获取跟元数据相关的视频
     *
     * @param videoId  与获取视频详情所使用的参数一致
     * @param callback 回调
     */
    public void getRelateVideos(String videoId, NSubscriber<MediaList> callback) {
        if (TextUtils.isEmpty(videoId)) {
            FSLogcat.e("YLSDK.Request", "videoId 不能为空 ！！！");
            return;
        }
        if (!check(callback)) return;

        Map<String, String> params = new HashMap<>();
        params.put("id", videoId);
        // Unlike the detail request, this goes to the static URL.
        request(Urls.getStaticUrl(Path.VIDEO_RELATE), params, callback);
    }

    /**
     * UserGeneratedContent(UGC) 所有的视频
     *
     * @param loadType 加载方式
     * @param sz       获取数量
     * @param callback 回调
     */
    public void ugcList( int loadType, int sz, NSubscriber<MediaList> callback) {
        if (!check(callback)) return;

        Map<String, String> params = new HashMap<>();
        // prid is fixed at 10 here.
        params.put("prid", "10");
        params.put("load_type", String.valueOf(loadType));
        params.put("sz", String.valueOf(sz));

        // The wrapper is built here, so a first-page or pull-down loadType clears the shared
        // history of seen ids before this request is sent.
        request(Urls.getCommonUrl(Path.VIDEO_UGC_FEED), params, UGCCallback.check(loadType, callback));
    }

    /**
     * UGC 中专辑视频
     *
     * @param id       专辑id
     * @param orderNum 排序序列
     * @param loadType 加载方式
     * @param callback 回调
     */
    public void ugcAlbum(String id, int orderNum, int loadType, NSubscriber<MediaList> callback) {
        if (!check(callback)) return;

        Map<String, String> params = new HashMap<>();
        params.put("album_id", id);
        params.put("order_num", String.valueOf(orderNum));
        params.put("load_type", String.valueOf(loadType));

        // Uses the same seen-id history as ugcList, so a video already shown in the UGC feed is
        // removed from album pages too, unless a first-page or pull-down load has cleared that
        // history.
        request(Urls.getCommonUrl(Path.VIDEO_UGC_ALBUM), params, UGCCallback.check(loadType, callback));
    }
}
