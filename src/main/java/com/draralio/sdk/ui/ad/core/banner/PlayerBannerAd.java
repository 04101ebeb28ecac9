/*
 * Fetches the configured banner entities, starts one item request per entity, and rebuilds the
 * carousel in the container whenever an item reports success. The activity is held weakly, and the
 * request stops early if the activity has been collected or the container is missing. Each success
 * clears mAdEntityList and puts only that entity in it. updateViews then sorts the list by index,
 * notifies the caller, and replaces the container's children with a new BannerAdViewPagerView.
 * destroy tears down every item request and the current view.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * banner 广告
 * {@link BannerAdViewPagerView}
 */
public class PlayerBannerAd extends AbsAd {

    private List<PlayerBannerItemAd> bannerItemAds;

    private WeakReference<Activity> mWeakPreference;

    private String TAG = PlayerBannerAd.class.getSimpleName();

    private BannerAdViewPagerView mAbsView;

    private ViewGroup mAdRootView;

    public List<AdEntity> mAdEntityList;

    private AdListener mAdListener;

    @Override
    public void request(Activity activity, ViewGroup adContainer, AdListener listener) {
        // Held weakly so this ad does not keep the activity alive.
        mWeakPreference = new WeakReference<>(activity);
        mAdRootView = adContainer;
        mAdListener = listener;
        request();
    }

    private void request() {
        if (mWeakPreference == null || mWeakPreference.get() == null) {
            return;
        }
        if(mAdRootView == null) {
            FSLogcat.e(TAG, "banner's container is empty");
            return;
        }

        // Both lists are replaced on every request.
        bannerItemAds = new ArrayList<>();
        mAdEntityList = new ArrayList<>();

        Activity activity = mWeakPreference.get();
        List<AdEntity> entityList = AdConfig.getInstance().requestAd("banner");
        //字段校验
        if (entityList == null || entityList.isEmpty()) {
            return;
        }

        //逐个请求 banner 广告
        for (AdEntity ad: entityList) {
            // Entities without a request id get a random UUID, which is later sent as req_id in
            // reports.
            if(TextUtils.isEmpty(ad.getReqId())){
                ad.setReqId(UUID.randomUUID().toString());
            }
            PlayerBannerItemAd bannerItemAd = new PlayerBannerItemAd();
            bannerItemAd.request(activity, ad, mAdRootView, new AdListenerAdapter() {
                @Override
                public void onSuccess(final AdEntity adEntity) {
                    super.onSuccess(adEntity);
                    // Each success leaves the list holding just this entity, so the rebuilt
                    // carousel shows the latest success.
                    mAdEntityList.clear();
                    mAdEntityList.add(adEntity);
                    updateViews(adEntity);
                }
            });
            bannerItemAds.add(bannerItemAd);
        }
    }

    @Override
    public void show(ViewGroup viewGroup, AdListener adListener) {
    }

    private void updateViews(AdEntity adEntity) {
        Collections.sort(mAdEntityList, new Comparator<AdEntity>() {
            @Override
            public int compare(AdEntity o1, AdEntity o2) {
                // Sorts ascending by index. The subtraction is correct only while the difference
                // of two indexes fits in an int.
                return  o1.getIndex()-o2.getIndex();
            }
        });
        if (mAdListener != null) {
            mAdListener.onSuccess(adEntity);
        }

        // Exposure is recorded on the container before its children are replaced.
        adEntity.onExpose(mAdRootView);
        // Old children are removed so that repeated successes do not stack carousels in the
        // container.
        mAdRootView.removeAllViews();
        mAbsView = new BannerAdViewPagerView(PlayerBannerAd.this);
        mAbsView.create(mAdRootView, mAdEntityList, mAdListener);
    }

    @Override
    public void destroy() {
        if(bannerItemAds != null){
            for(PlayerBannerItemAd itemAd : bannerItemAds){
                itemAd.destroy();
            }
        }
        if (mAbsView != null) {
            mAbsView.destroy();
        }
    }
}
