/*
 * Runs a paged short-video feed whose merge mode is picked by the integer in each page's extra
 * data. The modes are append with de-duplication, replace, replace behind a seed list, and
 * prepend. The model delivers pages through the handler registered in initListener, which writes
 * into mList, a single list of mixed MediaInfo and AdEntity items. After most merges, several ad
 * loaders are asked to fill slots. Their results come back through one shared AdListener that
 * writes into the same list at the ad's position and notifies the view. Call setPageFrom before
 * loadData, because loadData and requestFeedAd both branch on pageFrom.
 */
package com.draralio.sdk.ui.littlevideo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleAd;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleCoolAd;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleExtraAd;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleMVideoAd;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoPresenter implements LittleVideoContract.Presenter {
    private static final String TAG = LittleVideoPresenter.class.getSimpleName();
    private Activity mActivity;

    private LittleVideoContract.View mView;
    /**
     * Live feed list holding both videos and ads; the view reads it through getList, and ad
     * callbacks index into it by position, so any insertion shifts later ad positions.
     */
    private List mList;
    /**
     * Seed list given through setList; it is put ahead of fresh data on refresh in the
     * CpDetailActivity mode and in merge mode 2.
     */
    private ArrayList mOldList;

    protected LittleVideoModel mLittleModel;
    private AdListener mAdListener;
    private LittleAd mLittleAd;
    private LittleExtraAd mLittleExtra;
    private LittleCoolAd littleCoolAd;
    /**
     * Each ad returned by the previous request is passed into the next request; both are set back
     * to null on a manual load.
     */
    private AdEntity lastAd, lastMVideoAd;
    private LittleMVideoAd mLittleMVideoAd;


    /**
     * Empty by default. The value "CpDetailActivity" sends loading to getCpData and turns off feed
     * ads, and any non-empty value stops item 0 from auto-playing after a replace.
     */
    private String pageFrom = "";
    private String cpId = "";


    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setNowPage(int pg) {
        // Writes the model's page counter directly; mLittleModel is only set in the constructor,
        // so this works only on a constructed presenter.
        mLittleModel.pg = pg;
    }

    public LittleVideoPresenter(Activity activity, LittleVideoContract.View view) {
        this.mActivity = activity;
        this.mView = view;

        this.mList = new ArrayList();

        // createModel is called from this constructor, so an override in a subclass runs before
        // that subclass's own field initializers.
        mLittleModel = createModel();
        mLittleAd = new LittleAd();

        // Must come after createModel, because it registers the page handler on mLittleModel.
        initListener();
    }

    protected LittleVideoModel createModel() {
        return new LittleVideoModel();
    }

    private void initListener() {
        mLittleModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {
            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> dataPageInfo, ExtraInfo extraInfo1) {
                // A page without extra data counts as a failed load: the no-network state is shown
                // and the list is left unchanged.
                if (extraInfo1 == null || extraInfo1.getExtraData() == null) {
                    mView.showError(LoadingView.Type.NONET);
                    return;
                }
                mView.showError(LoadingView.Type.DISMISS);
                if (extraInfo1 != null && extraInfo1.getExtraData() != null) {
                    // The unboxed value chooses the merge mode; values other than 0 to 3 only
                    // dismiss the error view.
                    int extra = (int) extraInfo1.getExtraData();

                    switch (extra) {
                        case 0:
                            // Mode 0 appends. Items that are not MediaInfo, or that mList already
                            // contains by equals, are skipped; for example, page [a, b] over list
                            // [b] adds only a.
                            final List<MediaInfo> dataPageList = dataPageInfo.getDataPageList();
                            final ArrayList<MediaInfo> rs = new ArrayList<>();
                            for (Object o : dataPageList) {
                                if (!(o instanceof MediaInfo) || mList.contains(o)) {
                                    Log.e(TAG, "extra..");
                                    continue;
                                }
                                rs.add((MediaInfo) o);
                            }
                            mList.addAll(rs);
                            requestFeedAd(false);
                            mView.notifyDataChanged();
                            break;
                        case 1:
                            // Mode 1 replaces the whole list with the page as given, without the
                            // de-duplication used in mode 0.
                            mList.clear();
                            mList.addAll(dataPageInfo.getDataPageList());
                            requestFeedAd(true);
                            mView.notifyDataChanged();
                            // Item 0 auto-plays only when pageFrom is empty.
                            if (TextUtils.isEmpty(pageFrom)) playVideo(0);
                            break;
                        case 2:
                            // Mode 2 destroys every ad entity in the current list before clearing
                            // it, then rebuilds the list as the seed list followed by the page,
                            // and scrolls to the top.
                            for (Object o : mList) {
                                if (o == null) continue;
                                if (o instanceof AdEntity) {
                                    ((AdEntity) o).destroy();
                                }
                            }
                            mList.clear();
                            if (mOldList != null) mList.addAll(mOldList);
                            mList.addAll(dataPageInfo.getDataPageList());
                            requestFeedAd(true);
                            mView.scrollToTop();
                            mView.notifyDataChanged();
                            if (TextUtils.isEmpty(pageFrom)) playVideo(0);
                            break;

                        case 3:
                            // Mode 3 prepends the page and requests a common ad for it, but runs
                            // no feed ad request. Inserting 5 items moves the old item 0 to
                            // position 5.
                            final List<MediaInfo> upDataPageList = dataPageInfo.getDataPageList();

                            if (mLittleAd == null) mLittleAd = new LittleAd();
                            mLittleAd.requestCommonAd(upDataPageList);
                            if (upDataPageList != null) {
                                int start = upDataPageList.size();
                                mList.addAll(0, upDataPageList);
                                mView.notifyItemRangeInsert(0, start);
                            }
                            break;
                    }
                }
            }
        });

        mAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity data, View view) {
                super.onAdClicked(data, view);
            }

            @Override
            public void onNoAD(String msg, AdEntity ad) {
                super.onNoAD(msg, ad);
                mView.onNoAD(ad);
            }

            @Override
            public void onSuccess(AdEntity ad) {
                super.onSuccess(ad);
                // Position equal to size is allowed because it means append. The branches that
                // call get() on the position check it against the size first.
                if (ad.getPosition() > mList.size()) return;
                int position = ad.getPosition();

                // Vertical cool ads never take a slot. They attach to the MediaInfo at the
                // position, and nothing happens if that slot is an ad or lies past the end.
                if ("fastenCool_vertical".equals(ad.getAdPos())) {  //飘屏竖版广告
                    Object list_position = position < mList.size() ? mList.get(position) : null;
                    if (list_position instanceof MediaInfo) {
                        ((MediaInfo) list_position).setCoolEntity(ad);
                        mView.notifyDataChanged();
                    }
                    return;
                }

                /**
                 *  混流炫彩
                 */
                if ("magic_video".equals(ad.getAdPos())) {
                    // The slot must hold a placeholder AdEntity whose extra data carries a video.
                    // That video takes this ad as its magic entity and replaces the placeholder,
                    // so the slot becomes a MediaInfo; the ad's own reference to the video is
                    // cleared.
                    Object o = position < mList.size() ? mList.get(position) : null;
                    if (o instanceof AdEntity) {
                        MediaInfo video = ((AdEntity) o).getExtraData().getVideo();
                        ad.getExtraData().setVideo(null);
                        if (video != null) {
                            video.setMagicVideoEntity(ad);
                            mList.set(position, video);
                            mView.notifyItemChange(position);
                        }
                    }
                    return;
                }
                // Styles 8, 9 and 10 attach to the MediaInfo at the position as its extra entity;
                // at position equal to the size they are dropped.
                if (ad.getAdSource() != null && ("8".equals(ad.getAdSource().getStyle())
                        || "9".equals(ad.getAdSource().getStyle())
                        || "10".equals(ad.getAdSource().getStyle()))) {  //混流 插入到ExtraData

                    if (ad.getPosition() < mList.size()) {
                        Object list_position = mList.get(position);
                        if (list_position instanceof MediaInfo) {
                            ((MediaInfo) list_position).setExtraEntity(ad);
                            mView.notifyDataChanged();
                        }
                    }

                } else if (ad.getPosition() == mList.size()) {
                    mList.add(position, ad);
                    mView.notifyItemInsert(position);
                } else {
                    if (mList.get(position) instanceof AdEntity) {
                        mList.set(position, ad);
                        mView.notifyItemChange(position);
                    }
                }
            }
        };
    }

    @Override
    public boolean hasMoreData() {
        ListPageInfo listPageInfo = mLittleModel.getListPageInfo();
        return listPageInfo.hasMore();
    }

    @Override
    public boolean upHasMoreData() {
        // Upward loading is never offered, which matches the empty upLoadData.
        return false;
    }

    @Override
    public void setList(ArrayList list) {
        this.mOldList = list;
    }

    @Override
    public List getList() {
        // Returns the live list rather than a copy, so the view and the ad loaders work on the
        // same data as the page handler.
        if (mList == null) {
            mList = new ArrayList();
        }
        return mList;
    }

    @Override
    public void loadData(boolean isRefresh, boolean isManual) {
        // In CpDetailActivity mode a refresh resets the list to the seed list and notifies the
        // view at once, before getCpData delivers its page.
        if (pageFrom.equals("CpDetailActivity")) {
            if (isRefresh) {
                mList.clear();
                if (mOldList != null) mList.addAll(mOldList);
            }
            mView.notifyDataChanged();
            mLittleModel.getCpData(cpId, isRefresh, isRefresh);
        } else {
            if (isManual) {
                // A manual load clears the previous-ad anchors, so the next requestFeedAd passes
                // null to both loaders.
                lastAd = null;
                lastMVideoAd = null;
            }
            mLittleModel.query(isRefresh, isManual);
        }
    }


    @Override
    public void upLoadData() {
    }

    @Override
    public void requestFeedAd(AdEntity ad) {
        if (mLittleAd == null) mLittleAd = new LittleAd();
        mLittleAd.requestAd(ad);
    }

    /**
     * 请求所有广告
     */
    @Override
    public void requestFeedAd(boolean isRefresh) {
        // KSLittleVideoFragment views and CpDetailActivity pages get no feed ads at all.
        if (mView instanceof KSLittleVideoFragment) {
            return;
        }
        if (pageFrom.equals("CpDetailActivity")) {
            return;
        }
        if (mLittleAd == null) mLittleAd = new LittleAd();
        // All four loaders share mAdListener and the live list. The main and m-video loaders also
        // get the current play position and their previous ad, and their return value replaces
        // that anchor.
        lastAd = mLittleAd.request(mAdListener, mActivity, getList(), mView.getCurrentPosition(), lastAd);

        if (mLittleExtra == null) mLittleExtra = new LittleExtraAd();
        mLittleExtra.request(mAdListener, mActivity, "little_text", getList(), isRefresh);

        if (littleCoolAd == null) littleCoolAd = new LittleCoolAd();
        littleCoolAd.request(mAdListener, mActivity, "little_cool", getList(), isRefresh);

        if (mLittleMVideoAd == null) mLittleMVideoAd = new LittleMVideoAd();
        lastMVideoAd = mLittleMVideoAd.request(mAdListener, mActivity, getList(), mView.getCurrentPosition(), lastMVideoAd);
    }

    @Override
    public void requestTextAd(AdEntity adEntity) {
        if (mLittleExtra == null) mLittleExtra = new LittleExtraAd();
        mLittleExtra.requestAd(adEntity);
    }

    @Override
    public void requestVerticalCoolAd(AdEntity adEntity) {
        if (littleCoolAd == null) littleCoolAd = new LittleCoolAd();
        littleCoolAd.requestAd(adEntity);
    }

    @Override
    public void preload(int positon) {
        List list = getList();
        // Positions past the end, and slots holding ads, return early.
        if (positon >= list.size()) return;
        Object o = list.get(positon);
        if (!(o instanceof MediaInfo)) return;
        MediaInfo info = (MediaInfo) o;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onAlbumDataLoaded(int tag, List<MediaInfo> list) {

    }

    @Override
    public void onDestroy() {
        // Only the main and text ad loaders are destroyed here.
        if (mLittleAd != null) mLittleAd.destroy();
        if (mLittleExtra != null) mLittleExtra.destroy();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public String getPageFrom() {
        return pageFrom;
    }

    public void likeVideo(MediaInfo mediaInfo, int position, LittleVideoModel.LikeCallBack callBack) {
        if (LittleVideoConfig.getInstance().getLikeCallback() != null) {
            // The external callback gets the video id and whether this tap is a like (current
            // state 0), before any state changes.
            LittleVideoConfig.getInstance().getLikeCallback().onLike(mediaInfo.getVideo_id(), mediaInfo.getIsLike() == 0);
        }
        // A logged-in user's current state goes to the model. Otherwise the state toggles locally
        // and the count moves by one; for example, state 0 with 12 likes becomes state 1 with 13,
        // then the callback fires.
        if (YLUser.getInstance().isLogin()) {
            int isLike = mediaInfo.getIsLike();
            mLittleModel.likeVideo(mediaInfo, isLike, position, callBack);
        } else {
            if (mediaInfo.getIsLike() == 0) {
                mediaInfo.setIsLike(1);
                mediaInfo.setLike_num(mediaInfo.getLike_num() + 1);
            } else {
                mediaInfo.setIsLike(0);
                mediaInfo.setLike_num(mediaInfo.getLike_num() - 1);
            }
            if (callBack != null) callBack.likeCallBack(position, mediaInfo);
        }
    }

    public void checkLike(MediaInfo mediaInfo, int position, LittleVideoModel.LikeCallBack callBack) {
        if (YLUser.getInstance().isLogin()) {
            // A logged-in user's like and follow state are fetched from the model. Otherwise the
            // like state is copied from the MemoryCache entry for the video id, and the callback
            // fires only when that entry exists.
            mLittleModel.checkLike(position, mediaInfo, callBack);
            mLittleModel.checkFollow(position, mediaInfo, callBack);
        } else {
            //未登录查本地缓存
            if(MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id())!=null){
                mediaInfo.setIsLike(MemoryCache.getInstance().getMediaInfo(mediaInfo.getVideo_id()).getIsLike());
                callBack.likeCallBack(position, mediaInfo);
            }
        }
        // Comments are fetched whether or not the user is logged in.
        mLittleModel.getComment(position, mediaInfo, callBack);
    }

    @Override
    public void playVideo(int position) {
        mView.play(position, false);
    }

    public void followClick(MediaInfo mediaInfo, int position) {
        if (mediaInfo.getProvider() != null && !TextUtils.isEmpty(mediaInfo.getProvider().getId())) {
            // Follow is sent only when the provider exists and has a non-empty id; otherwise the
            // click does nothing.
            mLittleModel.follow(mediaInfo.getProvider(), position);
        }
    }

}
