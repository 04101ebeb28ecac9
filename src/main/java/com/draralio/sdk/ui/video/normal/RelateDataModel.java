/*
 * Loads related videos for one video id and passes each result to the paged list logic inherited
 * from PagedListDataModel. query stores the id and the load kind, then asks for the next page,
 * which leads to doQueryData; queryRelate fetches a separate related list directly. Both paths end
 * in sendSuccess or sendFail, which record the result and publish it. On success the published
 * ExtraInfo carries the load kind (2 for a first load, 1 for a refresh, 0 otherwise) for the
 * handler to act on.
 */
package com.draralio.sdk.ui.video.normal;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLFeedRequest;

public class RelateDataModel extends PagedListDataModel<MediaInfo> {

    private String mVideoId;
    private boolean mIsFirst;
    private boolean mIsRefresh;

    public RelateDataModel() {
        mListPageInfo = new ListPageInfo<>(10);
    }

    /**
     * A failure publishes a null list and no ExtraInfo, so the handler cannot read a load kind
     * from it.
     */
    private void sendFail() {
        setRequestResult(null, true);
        sendPageData();
    }

    private void sendSuccess(MediaList mediaList, int requestType) {
        // Each item is tagged with prid "2" before it is published.
        for (MediaInfo info : mediaList.getData()) {
            info.setPrid("2");
        }
        // Fewer than three items passes false as the result flag, and three or more passes true;
        // for example, 2 items give false and 5 give true.
        if (mediaList.getData().size() < 3) {
            setRequestResult(mediaList.getData(), false);
        } else {
            setRequestResult(mediaList.getData(), true);
        }
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setExtraData(requestType);
        sendPageData(extraInfo);
    }

    @Override
    protected void doQueryData() {
        int page = mListPageInfo.getPage();
        // A first load wins over a refresh, so first=true with isRefresh=true still gives 2. The
        // value is copied into a local before the async call, so a later query call cannot change
        // the tag of this response.
        int requestType = mIsFirst ? 2 : mIsRefresh ? 1 : 0;
        YLFeedRequest.instance().getDetailFeed(mVideoId, String.valueOf(page), new NSubscriber<MediaList>(){
            @Override
            public void onError(Throwable e) {
                sendFail();
            }

            @Override
            public void onNext(MediaList mediaList) {
                super.onNext(mediaList);
                // A null list, null data or an empty page all count as failure on this path.
                if (mediaList == null || mediaList.getData() == null || mediaList.getData().size() <= 0) {
                    FSLogcat.e("YLSDK.Request", "相关数据获取失败");
                    sendFail();
                } else {
                    sendSuccess(mediaList, requestType);
                }
            }
        });
    }

    /**
     * 发送详情数据
     */
    public void query(String videoId, boolean first, boolean isRefresh) {
        // doQueryData reads these fields when it builds the request, so they are set before the
        // page query starts.
        mVideoId = videoId;
        mIsFirst = first;
        mIsRefresh = isRefresh;
        queryNextPage();
    }

    @Override
    public void queryFirstPage() {
        super.queryFirstPage();
    }

    @Override
    public void queryNextPage() {
        super.queryNextPage();
    }

    /**
     * 请求相关视频
     */
    public void queryRelate(String videoId) {
        // Unlike the paged query, this passes the result on without checking for empty data
        // and always tags it as a first load (2); only a null list or null data is a failure.
        YLFeedRequest.instance().getRelateVideos(videoId, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                sendFail();
            }

            @Override
            public void onNext(MediaList mediaList) {
                super.onNext(mediaList);
                if (mediaList == null || mediaList.getData() == null) {
                    sendFail();
                    return;
                }
                sendSuccess(mediaList, 2);
            }
        });
    }
}
