/*
 * Loads the content for one placed ad entry through MTAdRequestImpl and, on success, builds an
 * AdOriginalView for the returned entity. The four-argument request sets the entry, the
 * three-argument one keeps the activity weakly along with the listener, and the private request
 * starts the call. destroy marks the item canceled so that a late success is ignored.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

class LittleCoolAdItem extends AbsAd {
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
     * Copies idx, index, position, sources and adPos from the placeholder entry onto the returned
     * one and marks it successful, so the returned entity carries the same placement data.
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
        // Set first so that a response arriving after destroy is dropped in onSuccess.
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
                // Clearing the flag lets LittleCoolAd.requestAd start a new load for this entry
                // later.
                mAdEntity.setRequesting(false);
                if (mAdListener != null) {
                    mAdListener.onNoAD(message);
                }
            }

            @Override
            public void onSuccess(AdEntity entity) {
                if (isCanceled) {
                    return;
                }
                // The copy runs before the view is created because getAdView hands the updated
                // entity to the view.
                updateAdEntity(entity, mAdEntity);
                // The activity is held weakly, so it may be null here if it has been collected.
                Activity activity = mWeakPreference.get();
                getAdView(activity, entity);
                // updateAdEntity stored mAdView before getAdView replaced it, so the new view is
                // set on the entity again.
                entity.setAdView(mAdView);
            }
        });
    }
}
