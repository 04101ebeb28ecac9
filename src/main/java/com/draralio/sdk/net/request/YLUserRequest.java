/*
 * Sends user and social requests, such as login, likes, follows, fans and token checks, through a
 * single shared instance. Each method builds its endpoint with Urls.getCommonUrl and a Path, then
 * passes the parameters and subscriber to the inherited request call. Some methods send the
 * caller's map as it is, while others build the map from typed arguments.
 */
package com.draralio.sdk.net.request;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.CpFannsEntity;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.FollowCpListEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.UgcIsLike;
import com.draralio.sdk.entity.user.TokenValidWrapper;
import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;
import java.util.Map;

public class YLUserRequest extends Request {

    /**
     * The field is volatile for the double-checked locking in instance().
     */
    private volatile static YLUserRequest request;

    private YLUserRequest() {
    }

    public static YLUserRequest instance() {
        if (request == null) {
            synchronized (YLUserRequest.class) {
                if (request == null) {
                    request = new YLUserRequest();
                }
            }
        }
        return request;
    }

    public void login(Map map, NSubscriber<UserWrapper> subscriber) {
        request(Urls.getCommonUrl(Path.COMMU_USER_LOGIN), map, subscriber);
    }

    public void checkUgcLike(Map map, NSubscriber<UgcIsLike> subscriber) {
        request(Urls.getCommonUrl(Path.CHECK_UGC_LIKE), map, subscriber);
    }

    public void checkFollow(Map map, NSubscriber<CpIsFollowEntity> subscriber) {
        request(Urls.getCommonUrl(Path.COMMU_USER_CHECK_FOLLOW), map, subscriber);
    }

    /**
     * This uses the same Path.GET_UGC_LIKE as getLikeVideo, but the caller supplies the parameters
     * and the response is read as MediaInfo instead of MediaList.
     */
    public void getUgcLike(Map map, NSubscriber<MediaInfo> subscriber) {
        request(Urls.getCommonUrl(Path.GET_UGC_LIKE), map, subscriber);
    }

    public void likeUgcVideo(Map map, NSubscriber<BaseEntity> subscriber) {
        request(Urls.getCommonUrl(Path.LIKE_UGC_VIDEO), map, subscriber);
    }

    /**
     * The token is sent under the "user_hash" key, and the page number is turned into a string for
     * "pg".
     */
    public void getLikeVideo(int page, String token, NSubscriber<MediaList> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("user_hash", token);
        map.put("pg", page + "");
        request(Urls.getCommonUrl(Path.GET_UGC_LIKE), map, subscriber);
    }

    /**
     * The page and size are sent as strings under "pg" and "sz".
     */
    public void getFollowCps(String user_hash, int page, int size, NSubscriber<FollowCpListEntity> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("user_hash", user_hash);
        map.put("sz", size + "");
        map.put("pg", page + "");
        request(Urls.getCommonUrl(Path.FOLLOW_CP_LIST), map, subscriber);
    }

    public void followCp(Map map, NSubscriber<BaseEntity> subscriber) {
        request(Urls.getCommonUrl(Path.COMMU_USER_FOLLOW), map, subscriber);
    }

    public void getFanns(Map map, NSubscriber<CpFannsEntity> subscriber) {
        request(Urls.getCommonUrl(Path.COMMU_USER_FANNS), map, subscriber);
    }

    /**
     * The token is the only parameter sent.
     */
    public void checktoken(String token, NSubscriber<TokenValidWrapper> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        request(Urls.getCommonUrl(Path.COMMU_USER_CHECK_TOKEN), map, subscriber);
    }


}
