/*
 * Wraps a MediaList callback so that videos already delivered are removed before the caller sees a
 * page. The ids seen so far live in one static list shared by every wrapper, so ugcList and
 * ugcAlbum in YLFeedRequest filter against the same history.
 */
package com.draralio.sdk.net.request;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.listinfo.ExtraInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UGCCallback {

    /**
     * Ids of videos already passed on; cleared only when check is called for a first-page or
     * pull-down load.
     */
    private static List<String> result = new ArrayList<>();

    public static Request.Callback check(final int type, final NSubscriber<MediaList> callback) {
        // The clearing happens when the wrapper is built, before the request is sent, so types 0
        // and 3 keep the history and filter against earlier pages.
        if (type == ExtraInfo.REFRESH_TYPE_FIRST || type == ExtraInfo.REFRESH_TYPE_DOWN) {
            result.clear();
        }
        return new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void error(int errorCode, String error) {
                if (callback != null) {
                    callback.error(errorCode, error);
                }
            }

            @Override
            public void onNext(MediaList medialist) {
                super.onNext(medialist);
                // Example: the history holds A and the page has A and B. A is removed from the
                // response list in place and B is recorded, so the caller receives the same
                // MediaList holding only B.
                List<MediaInfo> data = medialist.getData();
                Iterator<MediaInfo> iterator = data.iterator();
                // 去掉已经返回过的视频
                while (iterator.hasNext()) {
                    MediaInfo next = iterator.next();
                    if (!result.contains(next.getVideo_id())) {
                        result.add(next.getVideo_id());
                    } else {
                        iterator.remove();
                    }
                }
                if (callback != null) {
                    callback.onNext(medialist);
                }
            }
        };
    }
}
