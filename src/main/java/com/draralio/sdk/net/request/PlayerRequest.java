/*
 * Singleton that sends the two playback requests, each carrying only the video id under the key
 * id. getPlayUrl needs the SDK to be initialised and a callback to be set, and it targets the core
 * URL for the play path. getPreUrl is gated only by FFCheck with the caller's uuid and key string,
 * and it targets the play URL for the pre-play path.
 */
package com.draralio.sdk.net.request;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.entity.PrePlayEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;
import java.util.Map;

public class PlayerRequest extends Request {
    private volatile static PlayerRequest request;

    private PlayerRequest() {
    }


    /**
     * Logs and returns false when YLInit has not been built or the callback is null; the callers
     * then send nothing.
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
     * Double-checked lazy creation; the volatile field makes the instance written inside the lock
     * visible to threads that skip the lock.
     */
    public static PlayerRequest instance() {
        if (request == null) {
            synchronized (PlayerRequest.class) {
                if (request == null) {
                    request = new PlayerRequest();
                }
            }
        }
        return request;
    }

    public void getPlayUrl(long uuid, String keystr, String videoId, NSubscriber<PlayUrlList> subscriber) {
        if (!check(subscriber)) {
            // FFCheck is consulted only when the basic check fails. The request does not go on
            // without init or a callback.
            if (!FFCheck.check(uuid,keystr)){
                return;
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", videoId);
        request(Urls.getCoreUrl(Path.VIDEO_PLAY), params, subscriber);
    }

    public void getPreUrl(long uuid, String keystr, String videoId, NSubscriber2<PrePlayEntity> callback) {
        // Unlike getPlayUrl, this path does not check initialisation or a null callback.
        if (!FFCheck.check(uuid, keystr)) return;
        Map<String, String> params = new HashMap<>();
        params.put("id", videoId);
        request(Urls.getPlayUrl(Path.PRE_PLAY), params, callback);
    }

}
