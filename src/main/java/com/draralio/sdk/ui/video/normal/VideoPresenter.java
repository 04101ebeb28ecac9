/*
 * Drives the normal video playback screen. It holds the current MediaInfo, loads its detail, like
 * state and follow state, fills a shared list of related videos and ads for the view, and handles
 * like and follow toggles. onCreate must run before any load, so that the page handler and ad
 * listeners exist, and setMediaInfo must come before requestData. Related items arrive through
 * RelateDataModel's page handler, which replaces mList, builds the player's two-item related list
 * and then requests ads that are inserted into the same list. onDestroy releases the ads and
 * clears mContext, which callbacks check so they can drop late results.
 */
package com.draralio.sdk.ui.video.normal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.CpInfo;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.entity.UgcIsLike;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.banner.PlayerBannerAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.relate.RelateAd;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.ui.event.FollowListEvent;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通视频播放界面
 */

public class VideoPresenter implements VideoPlayerContract.Presenter {

    /**
     * Cleared in onDestroy; a null value makes requestData, requestAd and several callbacks return
     * early.
     */
    private Context mContext;
    private VideoPlayerContract.View mView;
    // 详情数据

    private MediaInfo mMediaInfo;
    /**
     * Holds up to two entries built from the head of the latest related list; it stays null until
     * the first related page loads.
     */
    private List<PlayData> mRelatePlayData;
    // 广告
    private RelateAd mRelateAd;
    private PlayerBannerAd mBannerAd;
    private AdListener mAdListener;
    private AdListener mBannerAdListener;
    // 相关数据
    private List mList;
    private RelateDataModel mRelateDataModel;

    public VideoPresenter(Context context, VideoPlayerContract.View view) {
        mContext = context;
        mView = view;
        mRelateAd = new RelateAd();
        mBannerAd = new PlayerBannerAd();
        // mList is a raw List because it holds both MediaInfo rows and AdEntity rows; its indices
        // do not count the view's header rows.
        mList = new ArrayList();
        mRelateDataModel = new RelateDataModel();
    }

    @Override
    public void onCreate() {
        initListener();
    }

    private void initListener() {
        mRelateDataModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {
            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> listPageInfo, ExtraInfo extraInfo) {
                if (mContext == null) {
                    return;
                }
                int extraData;
                // No request type in the extras means the load failed. The error view appears only
                // when the list is empty, so a failed refresh keeps the old items on screen.
                if (extraInfo != null && extraInfo.getExtraData() != null) {
                    extraData = (int) extraInfo.getExtraData();

                } else {
                    if (getList().isEmpty()) {
                        mView.showError(LoadingView.Type.NONET);
                    }
                    return;
                }
                // Only first loads (2) and refreshes (1) replace the list; a plain next page (0)
                // is ignored, which fits hasMoreData returning false.
                if (extraData == 1 || extraData == 2) {
                    mList.clear();
                    List<MediaInfo> listData = listPageInfo.getDataPageList();
                    mList.addAll(listData);
                    // 处理播放器的推荐(2条)
                    initPlayerRelate(listData);
                    mView.notifyDataSetChanged();
                    // Ads are requested after the list is refilled, because the ad listener checks
                    // ad positions against mList.
                    requestAd(true);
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
                // Ads are placed by list position. Past the end they are dropped, exactly at the
                // end they are appended, and inside the list they only replace an existing ad.
                // With 10 items, position 10 appends and notifies row 10 plus the header count,
                // position 12 is dropped, and position 4 holding a MediaInfo is left alone.
                if (adEntity.getPosition() > mList.size()) {
                    return;
                }
                int position = adEntity.getPosition();
                int headerCount = mView.getHeaderCount();
                if (adEntity.getPosition() == mList.size()) {

                    mList.add(position, adEntity);
                    mView.notifyItemInsert(position + headerCount);
                } else {
                    if (mList.get(position) instanceof AdEntity) {
                        mList.set(position, adEntity);
                        // Only a VideoFragment view offers item-change notification, so other
                        // views are not refreshed for a replaced ad.
                        if (mView instanceof VideoFragment) {
                            ((VideoFragment) mView).notifyItemChange(position + headerCount);
                        }
                    }
                }
            }
        };
        // A banner click opens the ad's target through Adjump, unless the presenter has already
        // been destroyed.
        mBannerAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity adEntity, View view) {
                super.onAdClicked(adEntity, view);
                if (mContext == null) {
                    return;
                }
                Adjump.jump(view.getContext(), view, adEntity);
            }
        };
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (mBannerAd != null) mBannerAd.destroy();
        if (mRelateAd != null) mRelateAd.destroy();
        mContext = null;
    }


    private void requestAd(boolean first) {
        if (mContext == null) {
            return;
        }
        // The context is cast to Activity, so the presenter must be constructed with an Activity.
        mRelateAd.request(mAdListener, (Activity) mContext, "-1000", mList, first);
        mBannerAd.request((Activity) mContext, mView.getBannerView(), mBannerAdListener);
    }

    /**
     * 初始化相关, 将前两条数据装到相关中
     */
    private void initPlayerRelate(List dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        int size = dataList.size();
        mRelatePlayData = new ArrayList<>();
        // Takes at most the first two items: one item yields one PlayData, and five items yield
        // two.
        for (int i = 0; i < 2 && i < size; i++) {
            MediaInfo mediaInfo = (MediaInfo) dataList.get(i);
            PlayData data = new PlayData(mediaInfo.getVideo_id());
            data.setStill(mediaInfo.getImage());
            data.setTitle(mediaInfo.getTitle());
            mRelatePlayData.add(data);
        }
    }

    @Override
    public void requestData(boolean hasCache, boolean isRefresh) {

        // A refresh over cached data empties the list and the view first; this happens before the
        // mContext check, so it runs even after destroy.
        if (hasCache && isRefresh) {
            getList().clear();
            mView.notifyDataSetChanged();
        }

        if (mContext == null) {
            return;
        }

        // These three requests start together and all read mMediaInfo, so setMediaInfo must have
        // been called first.
        requestDetail();

        checkLike(mMediaInfo);

        mRelateDataModel.queryRelate(mMediaInfo.getVideo_id());
    }

    /**
     * 详情数据(具体的图文)
     */
    private void requestDetail() {

        YLFeedRequest.instance().getVideoDetail(mMediaInfo.getVideo_id(), new NSubscriber<MediaDetail>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MediaDetail mediaDetail) {
                super.onNext(mediaDetail);

                // The detail fields overwrite the shared MediaInfo in place; follow state is then
                // checked against the fresh provider.
                mMediaInfo.setProvider(mediaDetail.getProvider());
                mMediaInfo.setTitle(mediaDetail.getTitle());
                mMediaInfo.setImage(mediaDetail.getImage());
                mMediaInfo.setCreate_time(String.valueOf(mediaDetail.getCreate_time()));
                mMediaInfo.setShare_url(mediaDetail.getShare_url());
                mView.updateCpViews(mMediaInfo);

                checkFollow(mMediaInfo.getProvider());

            }
        });
    }

    /**
     * 获取CP的头像等数据
     */
    private void getCpInfo() {
        if (mMediaInfo.getProvider() == null) {
            return;
        }
        YLFeedRequest.instance().getCpInfo(mMediaInfo.getProvider().getId(), new NSubscriber<CpInfo>(){
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CpInfo cpInfo) {
                super.onNext(cpInfo);
                if (cpInfo.getData() != null) {
                    mMediaInfo.setProvider(cpInfo.getData());
                    mView.updateCpViews(mMediaInfo);
                }
            }
        });
    }

    /**
     * Passes a single ad entity to the related-ad loader.
     */
    public void requestAd(AdEntity adEntity) {
        mRelateAd.requestAd(adEntity);
    }

    @Override
    public List getList() {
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
        return mRelatePlayData;
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mMediaInfo = mediaInfo;
    }

    @Override
    public boolean hasMoreData() {
        // Related videos arrive as one list, so no further pages are offered.
        return false;
    }

    public void praise() {
        if (YLUser.getInstance().isLogin()) {
            // The server call goes out before the local toggle, so its is_del value is the like
            // flag as it was before this tap.
            likeVideo(mMediaInfo);
        }
        // The count and flag change locally whether or not the user is logged in. For example,
        // like_num 5 on a liked video becomes 4 and not liked, while the reverse case adds one.
        if (mMediaInfo.isLike()) {
            int likeNum = mMediaInfo.getLike_num() - 1;
            mMediaInfo.setLike_num(likeNum);
            mMediaInfo.setIsLike(0);
            mView.setPraised(mMediaInfo);
        } else {
            int likeNum = mMediaInfo.getLike_num() + 1;
            mMediaInfo.setLike_num(likeNum);
            mMediaInfo.setIsLike(1);
            mView.setPraised(mMediaInfo);
        }
        // The toggled item is stored in MemoryCache under its video id.
        MemoryCache.getInstance().put(mMediaInfo.getVideo_id(), mMediaInfo);
    }

    private void likeVideo(MediaInfo mediaInfo) {

        if (!YLUser.getInstance().isLogin()) {
            return;
        }
        Map params = new HashMap<>();
        params.put("id", mediaInfo.getVideo_id());
        params.put("is_del", mediaInfo.getIsLike());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        // The response is ignored on both success and failure, so the local toggle made in praise
        // stays either way.
        YLUserRequest.instance().likeUgcVideo(params, new NSubscriber<BaseEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
            }
        });
    }

    public void checkLike(final MediaInfo mediaInfo) {

        if (!YLUser.getInstance().isLogin()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ids", mediaInfo.getVideo_id());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkUgcLike(params, new NSubscriber<UgcIsLike>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UgcIsLike ugcIsLike) {
                // Only the first entry of the returned video list is used; an empty list leaves
                // the current flag unchanged.
                if (ugcIsLike.getData().video.isEmpty()) {
                    return;
                }
                // The result is applied only while the requested item still equals the current
                // mMediaInfo, so a reply for a previous video does not change the current one.
                if (mediaInfo.equals(mMediaInfo)) {
                    mediaInfo.setIsLike(ugcIsLike.getData().video.get(0).islike);

                    if (mView instanceof VideoFragment) {
                        ((VideoFragment) mView).updateTitle(mMediaInfo);
                    }
                }
            }
        });
    }

    /**
     * 检测是否关注cp
     */
    public void checkFollow(Provider provider) {
        if (provider == null) {
            return;
        }
        if (TextUtils.isEmpty(provider.getId())) {
            return;
        }
        // Logged-out users get their follow state from MemoryCache instead of the server.
        if (!YLUser.getInstance().isLogin()) {
            boolean followed = MemoryCache.getInstance().isFollowd(provider.getId());
            provider.setFollowd(followed);
            updateFollow(provider);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ids", provider.getId());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkFollow(params, new NSubscriber<CpIsFollowEntity>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CpIsFollowEntity cpIsFollowEntity) {
                super.onNext(cpIsFollowEntity);

                // An islike value of 1 in the first cp entry means followed; a failed or empty
                // response leaves the provider unchanged.
                if (cpIsFollowEntity.isOk() && cpIsFollowEntity.getData().cp.size() > 0) {
                    provider.setFollowd(cpIsFollowEntity.getData().cp.get(0).islike == 1);
                    updateFollow(provider);
                }
            }
        });
    }

    /**
     * 关注CP
     */
    public void followCp() {
        if (mMediaInfo.getProvider() == null || TextUtils.isEmpty(mMediaInfo.getProvider().getId())) {
            return;
        }
        // 关注成功，取消关注成功之后，需要通知UI 改变(卡片/播放器), 成功之后保存数据
        final Provider mProvider = mMediaInfo.getProvider();
        // isDel comes from the old state, so following sends 0 and unfollowing sends 1.
        boolean isFollowed = mProvider.isFollowd();
        // isDel = 1, 如果已经关注过了，取消关注
        // isDel = 0, 关注
        int isDel = isFollowed ? 1 : 0;
        // The view and the cache are updated before any request is sent, so a follow made while
        // logged out exists only in MemoryCache.
        mProvider.setFollowd(!isFollowed);
        updateFollow(mProvider);
        MemoryCache.getInstance().put(mProvider.getId(), mProvider);
        if (!YLUser.getInstance().isLogin()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", mProvider.getId());
        params.put("is_del", "" + isDel);
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().followCp(params, new NSubscriber<BaseEntity>(){
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                super.onNext(baseEntity);
                if (mContext != null) {
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                }
                FollowEvent event = new FollowEvent();
                event.setProvider(mProvider);
                // After the server succeeds, FollowEvent carries the provider, and a
                // FollowListEvent is also posted for other subscribers of the event engine.
                YLEventEngine.getDefault().post(event);
                YLEventEngine.getDefault().post(new FollowListEvent());
            }
        });
    }

    /**
     * 更新关注的状态
     */
    private void updateFollow(Provider provider) {
        mView.updateFollow(provider);
    }


}
