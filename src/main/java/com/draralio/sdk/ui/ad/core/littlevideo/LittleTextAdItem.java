/*
 * Loads one placed ad entry, first through MTAdRequestImpl and, if that fails, through third-party
 * sources in getThirdAd. An MT success copies placement fields onto the returned entity and builds
 * an AdOriginalView. A third-party success copies the same fields and reports the entity to the
 * listener. Each no-fill moves to the entry's next source until none is usable; then the
 * requesting flag is cleared and the listener gets both onNoAD calls.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdKSView;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

class LittleTextAdItem extends AbsAd {
    private WeakReference<Activity> mWeakPreference;
    private AdEntity mAdEntity;
    private AbsAdView mAdView;
    private AdListener mAdListener;
    private boolean isCanceled;

    private void getAdView(Activity activity, AdEntity entity) {
        if (entity == null) {
            return;
        }
        AbsAdView view = new AdOriginalView(this);
        mAdView = view;
        view.create(activity, null, entity, mAdListener);
    }

    /**
     * Tries the entry's current source; the anonymous listener either retries with the next source
     * or reports failure, so this method recurses through the source chain.
     */
    private void getThirdAd(final Activity activity, final AdEntity entity) {
        AdSource adSource = entity.getAdSource();
        // Without an activity it returns without reporting anything.
        if (activity == null) {
            return;
        }
        // No source to try: the requesting flag is cleared so LittleExtraAd.requestAd can retry,
        // and both failure callbacks fire.
        if (adSource == null) {
            entity.setRequesting(false);
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt little ad: " + entity.getAdSlotId() + " fail");
                mAdListener.onNoAD(entity.getAdSlotId(), entity);
            }
            return;
        }
        AdListenerAdapter listener = new AdListenerAdapter() {
            @Override
            public void onNoAD(String err) {
                AdSource adSource = mAdEntity.getNextSource();
                // A null next source, or one equal to the current source or to getFSource, ends
                // the chain with a failure report instead of another attempt.
                if (adSource != null && adSource != mAdEntity.getAdSource() && adSource != mAdEntity.getFSource()) {
                    mAdEntity.setAdSource(adSource);
                    getThirdAd(mWeakPreference.get(), mAdEntity);
                } else {
                    mAdEntity.setRequesting(false);
                    if (mAdListener != null) {
                        mAdListener.onNoAD("" + err);
                        mAdListener.onNoAD(mAdEntity.getAdSlotId(), mAdEntity);
                    }
                }
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                super.onSuccess(adEntity);
                // A result arriving after destroy is dropped without a callback.
                if (isCanceled) {
                    return;
                }
                updateAdEntity(adEntity, mAdEntity);
                if (mAdListener != null) {
                    mAdListener.onSuccess(adEntity);
                }
            }
        };
        // Only adAlli 23 creates a view; any other value is treated as a no-fill.
        switch (entity.getAdAlli()) {
            case 23: {
                AbsAdView view = new AdKSView(this);
                ((AdKSView) view).setType(0);
                mAdView = view;
                mAdView.create(activity, null, entity, listener);
            }
            break;
            default:
                listener.onNoAD("hasNoAd");
                break;
        }
    }

    /**
     * Carries idx, index, position, sources and adPos over from the placeholder and marks the
     * result successful; the view stored is whatever mAdView holds at this moment.
     */
    private void updateAdEntity(AdEntity newEntity, AdEntity oldEntity) {
        newEntity.setIdx(oldEntity.getIdx());
        newEntity.setIndex(oldEntity.getIndex());
        newEntity.setPosition(oldEntity.getPosition());
        newEntity.setAdSource(oldEntity.getAdSource());
        newEntity.setSources(oldEntity.getSources());
        newEntity.setAdView(mAdView);
        newEntity.setAdPos(oldEntity.getAdPos());
        //设置成功
        newEntity.setSuccess(true);
        newEntity.setAdPos(oldEntity.getAdPos());
    }

    @Override
    public void show(ViewGroup container, AdListener adListener) {

    }

    @Override
    public void destroy() {
        // Set before the view is torn down so any pending success is ignored.
        isCanceled = true;
        if (null != mAdView) {
            mAdView.destroy();
        }
    }

    public void request(Activity activity, ViewGroup videoFrameLayout, AdEntity adEntity, AdListener adListener) {
        mAdEntity = adEntity;
        request(activity, videoFrameLayout, adListener);
    }

    @Override
    public void request(Activity activity, ViewGroup videoFrameLayout, AdListener adListener) {
        mWeakPreference = new WeakReference<>(activity);
        mAdListener = adListener;
        request();
    }

    private void request() {
        isCanceled = false;
        new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onFail(String code, String message) {
                // A failed MT request falls back to the third-party chain instead of reporting, so
                // failure only reaches the listener from getThirdAd.
                getThirdAd(mWeakPreference.get(),mAdEntity);
            }

            @Override
            public void onSuccess(AdEntity entity) {
                if (isCanceled) {
                    return;
                }
                // Placement data is copied first so the AdOriginalView is created from the updated
                // entity.
                updateAdEntity(entity, mAdEntity);
                Activity activity = mWeakPreference.get();
                getAdView(activity,entity);
            }
        });
    }
}
