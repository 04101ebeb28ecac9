/*
 * Loads one banner ad. It first asks MTAdRequestImpl for the entity's slot and, on success, builds
 * a BannerAdView into the stored root view. It falls back to a third-party view chosen by the
 * source's alli value when that request fails, or when the entity has no slot id but carries both
 * an appid and a psid. In the third-party path, a no-fill moves on to the entity's next source
 * until no new one is left, and only then reaches the caller's listener. The public request
 * methods store the activity (weakly), listener and entity before the shared private request runs;
 * destroy sets a flag that makes later successes be ignored.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdBaiduView;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdKSView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;
import com.draralio.sdk.uibase.util.UiUtil;

import java.lang.ref.WeakReference;

class PlayerBannerItemAd extends AbsAd {
    /**
     * Passed only to BannerAdView; every third-party view is created with a null root.
     */
    private ViewGroup mAdRootView;
    /**
     * Held weakly so a pending request does not keep the activity alive; callbacks read it back
     * and can get null once it has been collected.
     */
    private WeakReference<Activity> mWeakPreference;
    /**
     * Configured entity for this slot; its current source is replaced as the fallback walks
     * through sources.
     */
    public AdEntity mAdEntity;
    /**
     * Most recently created view from either path; destroy tears down only this one, and
     * updateAdEntity attaches it to the returned entity.
     */
    private AbsAdView mAdView;
    /**
     * Set by destroy and cleared at the start of each request; success callbacks return early
     * while it is set.
     */
    private boolean isCanceled;
    private AdListener mAdListener;

    public PlayerBannerItemAd() {
    }

    /**
     * Builds the banner view for an entity returned by the MT request, passing the caller's
     * listener directly, so its callbacks skip the source fallback.
     */
    private void getAdView(Activity activity, AdEntity adEntity) {
        if (adEntity == null) return;
        mAdView = new BannerAdView(this);
        mAdView.create(activity, mAdRootView, adEntity, mAdListener);
    }

    /**
     * Picks the third-party view by the source's alli value. An alli not listed here is treated
     * as a no-fill, so the next source is tried.
     */
    private void getThirdAd(final Activity activity, final AdEntity adEntity) {
        final AdSource adSource = adEntity.getAdSource();
        // With no source there is nothing to try, so the caller gets a no-fill naming the slot id.
        if (adSource == null) {
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt feed ad: " + adEntity.getAdSlotId() + " fail");
            }
            return;
        }
        // Wraps the caller's listener so that a no-fill tries another source before anything
        // reaches the caller.
        AdListener listener = new AdListenerAdapter() {
            @Override
            public void onNoAD(String msg) {
                // Retries only with a next source that differs from both the current source and
                // the F source; otherwise the message is forwarded. It reads mAdEntity, which is
                // the entity every call in this class passes in.
                AdSource sourceBack = mAdEntity.getNextSource();
                if (sourceBack != null && sourceBack != mAdEntity.getAdSource() && sourceBack != mAdEntity.getFSource()) {
                    mAdEntity.setAdSource(sourceBack);
                    // Taken from the weak reference, so it may be null by now; it is passed on
                    // unchanged.
                    Activity acti = mWeakPreference.get();
                    getThirdAd(acti, mAdEntity);
                } else {
                    if (mAdListener != null) {
                        mAdListener.onNoAD("" + msg);
                    }
                }
            }

            @Override
            public void onSuccess(AdEntity entity) {
                super.onSuccess(entity);
                // After destroy a late fill neither updates any entity nor reaches the caller.
                if (isCanceled) return;
                updateAdEntity(entity, mAdEntity);
                if (mAdListener != null) {
                    mAdListener.onSuccess(entity);
                }
            }
        };

        // alli 1 and 22 share one view. For 4 and 20 the SDK class is first looked up by name, and
        // a missing class becomes a no-fill so the fallback continues.
        if (adSource.getAlli() == 1 || adSource.getAlli() == 22) {
            mAdView = new AdGDTView(this);
            mAdView.create(activity, null, adEntity, listener);
        } else if (adSource.getAlli() == 2) {
            mAdView = new AdBaiduView(this);
            mAdView.create(activity, null, adEntity, listener);
        } else if (adSource.getAlli() == 4) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                AdToutiaoView adToutiaoView = new AdToutiaoView(this);
                adToutiaoView.setPortrait(false);
                adEntity.setAdShow(false);
                mAdView = adToutiaoView;
                mAdView.create(activity, null, adEntity, listener);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                listener.onNoAD("hasNoAd");
            }
        } else if (adSource.getAlli() == 20) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                AdToutiaoNativeView adToutiaoNativeView = new AdToutiaoNativeView(this);
                adToutiaoNativeView.setPortrait(1, UiUtil.px2dip(activity, FSScreen.getScreenWidth(activity)), 300);
                mAdView = adToutiaoNativeView;
                adEntity.setAdShow(false);
                mAdView.create(activity, null, adEntity, listener);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                listener.onNoAD("hasNoAd");
            }
        } else if (adSource.getAlli() == 23) {
            mAdView = new AdKSView(this);
            mAdView.create(activity, null, adEntity, listener);
        } else {
            // Any other alli value is sent to the wrapped listener as a no-fill, which starts the
            // next-source retry.
            listener.onNoAD("hasNoAd");
        }
    }

    /**
     * Copies placement and configuration fields from the configured entity into the one a request
     * returned, so the returned entity keeps its idx, index, position, sources, channel and ad
     * position. A returned source is kept and only its style is overwritten; style is what the
     * feed listener reads to pick a layout.
     */
    private void updateAdEntity(AdEntity netEntity, AdEntity confEntity) {
        netEntity.setIdx(confEntity.getIdx());
        netEntity.setIndex(confEntity.getIndex());
        netEntity.setPosition(confEntity.getPosition());
        netEntity.setSources(confEntity.getSources());
        if (confEntity.getAdSource() != null) {
            if (netEntity.getAdSource() == null) {
                netEntity.setAdSource(confEntity.getAdSource());
            } else {
                netEntity.getAdSource().setStyle(confEntity.getAdSource().getStyle());
            }
        }
        netEntity.setChannelID(confEntity.getChannelID());
        // Attaching the view lets a caller later render the ad straight from the entity, as
        // FeedAd.show does.
        netEntity.setAdView(mAdView);
        netEntity.setAdPos(confEntity.getAdPos());
    }

    @Override
    public void show(ViewGroup action, AdListener listener) {

    }

    @Override
    public void destroy() {
        // Once set, any success callback that arrives returns without touching the entities or the
        // caller.
        isCanceled = true;
        if (mAdView != null) mAdView.destroy();
    }

    /**
     * Stores everything the callbacks need before requesting, because the callbacks read these
     * fields rather than any parameters.
     */
    public void request(Activity activity, AdEntity entity, ViewGroup adRootView, AdListener listener) {
        this.mWeakPreference = new WeakReference<>(activity);
        this.mAdRootView = adRootView;
        this.mAdListener = listener;
        this.mAdEntity = entity;
        request();
    }

    /**
     * This overload ignores adRooView and keeps any entity set earlier; with no entity nothing
     * is requested.
     */
    @Override
    public void request(Activity activity, ViewGroup adRooView, AdListener listener) {
        mWeakPreference = new WeakReference<>(activity);
        this.mAdListener = listener;
        request();
    }

    private void request() {
        // Cleared so that an instance destroyed earlier can run a new request.
        isCanceled = false;
        // A slot id selects the MT path. Without one, the third-party path runs only if the source
        // has both appid and psid; otherwise nothing is requested and no callback fires.
        if (mAdEntity != null && !TextUtils.isEmpty(mAdEntity.getAdSlotId())) {
            new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
                @Override
                public void onFail(String exeCode, String exeMsg) {
                    // An MT failure hands the same configured entity to the third-party path.
                    Activity activity = mWeakPreference.get();
                    getThirdAd(activity, mAdEntity);
                }

                @Override
                public void onSuccess(AdEntity entity) {
                    if (isCanceled) return;
                    updateAdEntity(entity, mAdEntity);
                    getAdView(mWeakPreference.get(), entity);
                }
            });
        } else if (mAdEntity != null && mAdEntity.getAdSource() != null && !TextUtils.isEmpty(mAdEntity.getAdSource().getAppid()) && !TextUtils.isEmpty(mAdEntity.getAdSource().getPsid())) {
            getThirdAd(mWeakPreference.get(), mAdEntity);
        }
    }
}
