/*
 * Loads feed pages for one channel through YLFeedRequest and hands each result to the paged-list
 * handler, with an ExtraInfo that carries the request type. query turns its two flags into a type:
 * 2 for the first page, 1 for the next page and 0 otherwise. The isRequesting flag blocks
 * overlapping calls, and each callback leads to sendSuccess, sendFail or a -1 marker for HTTP 204.
 * Failures and empty results are also reported as API_STATE events. likeVideo sends a like change
 * for logged-in users and ignores the reply.
 */
package com.draralio.sdk.ui.feed;

import android.text.TextUtils;

import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.report.ApiBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;
import java.util.Map;

public class FeedModel extends PagedListDataModel<MediaInfo> {

    // 当前频道
    private String mCategoryId;
    /**
     * Set just before feedList is called and cleared in each of onError, error and onNext, so only
     * one feed request runs at a time; query returns false while it is set.
     */
    private boolean isRequesting;

    /**
     * 创建FeedModel
     *
     * @param categoryId 频道id
     */
    public FeedModel(String categoryId) {
        // Page info is built with 10 before the category id is stored. doQueryData is empty, so
        // loading only happens through query.
        mListPageInfo = new ListPageInfo<>(10);
        this.mCategoryId = categoryId;
    }

    @Override
    protected void doQueryData() {
    }

    /**
     * Marks the request as finished with no data and sends page data without an ExtraInfo, which
     * the presenter shows as a network error.
     */
    private void sendFail() {
        setRequestResult(null, true);
        sendPageData();
    }

    private void sendSuccess(MediaList mediaList, int type) {

        // Every item is stamped with prid "2" before it reaches the list.
        for (MediaInfo info : mediaList.getData()) {
            info.setPrid("2");
        }

        // The second flag depends on batch size: a batch of 2 items passes false, and a batch of 3
        // or more passes true.
        if (mediaList.getData().size() < 3) {
            setRequestResult(mediaList.getData(), false);
        } else {
            setRequestResult(mediaList.getData(), true);
        }

        // The request type travels in ExtraInfo so the presenter can choose between replacing the
        // list and appending to it.
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setExtraData(type);
        sendPageData(extraInfo);
    }


    @Override
    public void queryFirstPage() {
        super.queryFirstPage();
    }

    @Override
    public void queryNextPage() {
        super.queryNextPage();
    }

    public void likeVideo(MediaInfo mediaInfo) {

        if (YLUser.getInstance().isLogin()) {
            // is_del carries the item's current like value, so the state the caller passes in
            // decides what is sent. Logged-out users send nothing.
            Map params = new HashMap<>();
            params.put("id", mediaInfo.getVideo_id());
            params.put("is_del", mediaInfo.getIsLike());
            params.put("user_hash", YLUser.getInstance().getUserHash());
            YLUserRequest.instance().likeUgcVideo(params, new NSubscriber<BaseEntity>() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(BaseEntity baseEntity) {
                }
            });
        }
    }

    public boolean query(boolean queryFirstPage, boolean queryNextPage) {

        if (isRequesting) return false;

        // The flags map to a type: queryFirstPage wins with 2, queryNextPage alone gives 1, and
        // neither gives 0. requestType keeps a final copy for use in the callbacks.
        int type = 0;
        if (queryFirstPage) {
            type = 2;
        } else if (queryNextPage) {
            type = 1;
        }
        isRequesting = true;
        final int requestType = type;
        YLFeedRequest.instance().feedList(mCategoryId, type, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                isRequesting = false;
                sendFail();
            }

            @Override
            public void error(int code, String msg) {
                isRequesting = false;
                // A 204 code sends only ExtraInfo -1, which the presenter shows as a too-frequent
                // error. Other codes go to the base handler.
                if (code == 204) {
                    ExtraInfo extraInfo = new ExtraInfo();
                    extraInfo.setExtraData(-1);
                    sendPageData(extraInfo);
                } else {
                    super.error(code, msg);
                }

                ApiBody body = new ApiBody();
                body.setApi(Path.VIDEO_FEED.getPath());
                body.setHttpcode("" + code);
                if (!TextUtils.isEmpty(msg)) {
                    // Only the part before the first comma is kept as respcode, so a msg of
                    // "1001,busy" reports "1001".
                    String[] message = msg.split(",");
                    if (message.length > 0) {
                        body.setRespcode(message[0]);
                    }
                }
                body.setStatus("fail");
                body.setTimestamp(System.currentTimeMillis() + "");
                YLReport.instance().report(YLReport.EVENT.API_STATE, body);
            }

            @Override
            public void onNext(MediaList mediaList) {
                isRequesting = false;
                super.onNext(mediaList);
                // A null list, null data or zero items counts as a failure. logid and code are
                // added to the report only when the list object exists.
                if (mediaList == null || mediaList.getData() == null || mediaList.getData().size() <= 0) {
                    sendFail();

                    ApiBody body = new ApiBody();
                    body.setApi(Path.VIDEO_FEED.getPath());
                    body.setStatus("fail");
                    body.setTimestamp(System.currentTimeMillis() + "");
                    if (mediaList != null) {
                        body.setLogid(mediaList.getLogid());
                        body.setRespcode(mediaList.getCode());
                    }
                    YLReport.instance().report(YLReport.EVENT.API_STATE, body);
                } else {
                    sendSuccess(mediaList, requestType);
                }
            }
        });
        // true only means a request was started, not that it succeeded.
        return true;
    }
}
