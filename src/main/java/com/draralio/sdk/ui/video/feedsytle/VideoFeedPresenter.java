/*
 * Loads and holds the data behind the video feed: one list, returned by getList, mixes the head
 * MediaInfo at index 0, pages of related MediaInfo and AdEntity slots. requestData drives loading;
 * on a first load the head comes from the stored MediaInfo or from a detail request, and each call
 * queries a related page through RelateDataModel. Each loaded page is appended, followed by
 * related-ad and banner-ad requests and an insert notification to the view. onDestroy clears the
 * context, after which requestData, page callbacks, ad requests and banner clicks return early.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.banner.PlayerBannerAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.relate.RelateAd;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.ui.video.normal.RelateDataModel;

import java.util.ArrayList;
import java.util.List;

public class VideoFeedPresenter implements VideoPlayerContract.Presenter {
    private PlayerBannerAd mBannerAd;
    private Context mContext;
    private MediaInfo mMediaInfo;
    private AdListener mAdListener;
    private AdListener mBannerAdListener;
    /**
     * Raw list shared with the fragment's adapter; entries are MediaInfo or AdEntity, so readers
     * check types.
     */
    private List mList;
    private RelateDataModel mRelateDataModel;
    private List<PlayData> mRelateData;
    private RelateAd mRelateAd;
    private VideoPlayerContract.View mView;

    /**
     * Builds the list and the handlers eagerly, so getList and the page handler exist before the
     * first requestData.
     */
    public VideoFeedPresenter(Context context, VideoPlayerContract.View view) {
        mContext = context;
        mView = view;
        mRelateAd = new RelateAd();
        mBannerAd = new PlayerBannerAd();
        mList = new ArrayList();
        mRelateDataModel = new RelateDataModel();
        initListener();
    }

    private void initListener() {
        mRelateDataModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {

            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> listPageInfo, ExtraInfo extraInfo) {
                if (mContext == null) {
                    return;
                }
                if (extraInfo == null || extraInfo.getExtraData() == null) {
                    return;
                }

                // The extra data must be an Integer: code 0 appends and requests ads with false,
                // codes 1 and 2 do the same with true, and any other code drops the page.
                int type = (Integer) extraInfo.getExtraData();
                switch (type) {
                    case 0:
                        // The start index is read before appending so the insert range covers only
                        // the new items: with 6 rows and a page of 10, the view gets
                        // notifyItemInsert(6, 10).
                        int pos = mList.size();
                        mList.addAll(listPageInfo.getDataPageList());
                        requestAd(false);
                        mView.notifyItemInsert(pos, mList.size() - pos);
                        break;
                    case 1:
                    case 2:
                        int pos2 = mList.size();
                        List<MediaInfo> mediaInfoList = listPageInfo.getDataPageList();
                        mList.addAll(mediaInfoList);
                        requestAd(true);
                        mView.notifyItemInsert(pos2, mList.size() - pos2);
                        break;
                }
            }
        });

        mAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity adEntity, View view) {
                super.onAdClicked(adEntity, view);
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                super.onSuccess(adEntity);
                // Ad positions past the end are ignored. A position equal to the size appends the
                // ad and notifies one insert, e.g. size 5 and position 5 adds at index 5. Below
                // the size the ad only replaces an AdEntity already at that index, with no notify,
                // and is dropped if a MediaInfo sits there.
                if (adEntity.getPosition() > mList.size()) {
                    return;
                }
                int position = adEntity.getPosition();
                if (adEntity.getPosition() == mList.size()) {
                    mList.add(position, adEntity);
                    mView.notifyItemInsert(position);
                } else {
                    Object object = mList.get(position);
                    if (object instanceof AdEntity) {
                        mList.set(position, adEntity);
                    }
                }
            }
        };

        mBannerAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity adEntity, View view) {
                super.onAdClicked(adEntity, view);
                if (mContext == null) {
                    return;
                }
                // Opens the ad's target with the clicked view's context, but not once onDestroy
                // has cleared mContext.
                Adjump.jump(view.getContext(), view, adEntity);
            }
        };
    }

    private void initPlayerRelate(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mRelateData = list.subList(0, 2);
    }

    private void requestAd(boolean ad) {
        if (mContext == null) {
            return;
        }
        // The context is cast to Activity for both requests, so the presenter must be built with
        // an Activity context; the fragment passes its getContext(). The flag goes to RelateAd
        // unchanged, together with the live list.
        mRelateAd.request(mAdListener, (Activity) mContext, "-1000", mList, ad);
        mBannerAd.request((Activity) mContext, mView.getBannerView(), mBannerAdListener);
    }

    private void requestDetail() {
        YLFeedRequest.instance()
                .getVideoDetail(mMediaInfo.getVideo_id(), new NSubscriber<MediaDetail>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MediaDetail mediaDetail) {
                        // Fills in the object held as mMediaInfo, so a head row already in the
                        // list shows the new fields; the head is added at index 0 only when
                        // absent, then the view refreshes and plays row 0.
                        super.onNext(mediaDetail);
                        mMediaInfo.setProvider(mediaDetail.getProvider());
                        mMediaInfo.setTitle(mediaDetail.getTitle());
                        mMediaInfo.setImage(mediaDetail.getImage());
                        mMediaInfo.setCreate_time(String.valueOf(mediaDetail.getCreate_time()));
                        mMediaInfo.setShare_url(mediaDetail.getShare_url());
                        if (!getList().contains(mMediaInfo)) {
                            getList().add(0, mMediaInfo);
                        }
                        mView.updateCpViews(mMediaInfo);
                    }
                });
    }

    @Override
    public List getList() {
        // Recreates the list when absent so callers never receive null.
        if (mList == null) {
            mList = new ArrayList();
        }
        return mList;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    @Override
    public List<PlayData> getRelatePlayData() {
        return mRelateData;
    }

    @Override
    public boolean hasMoreData() {
        // Defers entirely to the related model's current page info.
        return mRelateDataModel.getListPageInfo().hasMore();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        if (mRelateAd != null) {
            mRelateAd.destroy();
        }
        mContext = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void requestData(boolean firstLoad, boolean isFirst) {
        // Requires setMediaInfo to have been called first, since both branches and the related
        // query read mMediaInfo.
        if (mContext == null) {
            return;
        }
        // A first load whose MediaInfo already has a provider skips the detail call and shows the
        // head straight away. Any other first load fetches the detail, and the related query starts
        // in every case.
        if (firstLoad && mMediaInfo.getProvider() != null) {
            if (!getList().contains(mMediaInfo)) {
                getList().add(0, mMediaInfo);
            }
            mView.updateCpViews(mMediaInfo);
        } else if (firstLoad) {
            requestDetail();
        }
        mRelateDataModel.query(mMediaInfo.getVideo_id(), firstLoad, isFirst);
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }
}
