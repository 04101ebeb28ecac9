/*
 * Connects a feed view to a FeedModel for one channel and to FeedAd, and keeps the shared mList
 * that holds both MediaInfo items and AdEntity ads. loadData starts a model query. The page
 * handler then replaces or extends mList according to the request type in ExtraInfo, and asks
 * FeedAd for ads over the new list. Ads arrive in mAdListener, which places each one at its
 * reported position and refreshes only that item. onCreate triggers the first load with both flags
 * set.
 */
package com.draralio.sdk.ui.feed;

import android.app.Activity;
import android.view.View;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.ui.ad.core.feed.FeedAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class FeedPresenter implements FeedContract.Presenter {

    private static final String TAG = "FeedPresenter";

    private Channel mChannel;
    private FeedModel mFeedModel;
    /**
     * A raw list mixing MediaInfo and AdEntity objects. The same instance is passed to FeedAd and
     * returned by getList, so all of them see one list.
     */
    private List mList;
    private FeedContract.View mView;
    private Activity mActivity;
    private AdListener mAdListener;

    private FeedAd mFeedAd;

    public FeedPresenter(Activity mActivity, FeedContract.View view, Channel channel) {
        this.mActivity = mActivity;
        this.mView = view;
        mList = new ArrayList();

        this.mChannel = channel;
        mFeedModel = new FeedModel(this.mChannel.getId());

        mFeedAd = new FeedAd();

        initListener();
    }

    private void initListener() {
        mFeedModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {
            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> pageInfo, ExtraInfo extraInfo) {
                // A missing ExtraInfo or extra value comes from the model's failure path and is
                // shown as no network.
                if (extraInfo == null || extraInfo.getExtraData() == null) {
                    mView.showError(LoadingView.Type.NONET);
                    return;
                }

                int requestType = (int) extraInfo.getExtraData();

                if (requestType == -1) {
                    mView.showError(LoadingView.Type.FREQUENTLY);
                    return;
                }

                // Types 1 and 2 destroy the old ads, replace all items and scroll to the top. Type
                // 0 appends the new page and keeps the existing ads.
                switch (requestType) {
                    case 1:
                    case 2:
                        for (Object obj : mList) {
                            if (obj instanceof AdEntity) {
                                ((AdEntity) obj).destroy();
                            }
                        }
                        mList.clear();
                        mList.addAll(pageInfo.getDataPageList());
                        // The ad request runs after mList is filled so that it sees the new items;
                        // true marks a fresh list.
                        requestFeedAd(true);
                        mView.notifyDataChanged();
                        mView.scrollToTop();

                        break;
                    case 0:
                        mList.addAll(pageInfo.getDataPageList());
                        requestFeedAd(false);
                        mView.notifyDataChanged();
                        break;
                    default:
                        break;
                }


            }
        });
        mAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity entity, View view) {
                super.onAdClicked(entity, view);
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                super.onSuccess(adEntity);
                // With an mList size of 5, an ad at position 6 is dropped and one at 5 is
                // appended. An ad at 3 replaces item 3 only if that item is already an AdEntity;
                // otherwise the list is left alone, but item 3 is still refreshed.
                if (adEntity.getPosition() > mList.size()) return;
                int pos = adEntity.getPosition();
                if (adEntity.getPosition() == mList.size()) {
                    mList.add(pos, adEntity);
                } else if (mList.get(pos) instanceof AdEntity){
                    mList.set(pos, adEntity);
                }
                // show ad at the position
                mView.notifyItemChange(pos);
            }
        };
    }

    @Override
    public void onCreate() {
        loadData(true, true);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }



    @Override
    public void loadData(boolean queryFirstPage, boolean queryNextPage) {
        mFeedModel.query(queryFirstPage, queryNextPage);
    }



    @Override
    public Channel getCategory() {
        return mChannel;
    }

    @Override
    public List getList() {
        // Recreated lazily if it is null; otherwise this is the same list the presenter changes.
        if (mList == null) mList = new ArrayList();
        return mList;
    }

    @Override
    public boolean hasMoreData() {
        return mFeedModel.getListPageInfo().hasMore();
    }

    @Override
    public void requestFeedAd(boolean isFirst) {
        // FeedAd is created again on demand if it is null.
        if (mFeedAd == null) {
            mFeedAd = new FeedAd();
        }
        mFeedAd.request(mAdListener, mActivity, mChannel.getId(), mList, isFirst);
    }

    @Override
    public void requestFeedAd(AdEntity oldAd) {
        if (mFeedAd == null) {
            mFeedAd = new FeedAd();
        }
        mFeedAd.requestAd(oldAd);
    }

    public void likeVideo(MediaInfo mediaInfo) {

        // The host callback gets the video id and true when isLike is 0 at call time, before the
        // model request is sent.
        if (FeedConfig.getInstance().getLikeCallback() != null)
            FeedConfig.getInstance().getLikeCallback().onLike(mediaInfo.getVideo_id(), mediaInfo.getIsLike() == 0);

        if (mFeedModel != null) {
            mFeedModel.likeVideo(mediaInfo);
        }
    }
}
