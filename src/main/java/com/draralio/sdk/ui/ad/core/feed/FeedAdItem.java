/*
 * Loads one feed ad for a slot entity. request() first asks MTAdRequestImpl for a direct ad; on
 * success it copies the slot's request fields onto the result and builds an AdOriginalView, and on
 * failure getThirdAd builds a third-party view chosen by the current source's alli value. A
 * third-party no-fill moves mAdEntity to its next source and calls getThirdAd again, until no new
 * source is left and onNoAD reaches the caller. Both request paths read mAdEntity, so the
 * four-argument request must set it first. destroy() sets isCanceled, and success callbacks then
 * drop late results.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdBaiduView;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdKSView;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

/**
 * 自定义针对Feed流信息流广告类  items - 没有封装为 viewholder
 * */
class FeedAdItem extends AbsAd {
    /**
     * Slot entity the request runs for; its current source is replaced in place on each
     * third-party no-fill.
     */
    private AdEntity mAdEntity;
    private AbsAdView mAdView;
    /**
     * Holds the activity weakly; the retry and fallback paths call get(), so the view creates can
     * receive null once the activity has been collected.
     */
    private WeakReference<Activity> mWeakPreference;
    /**
     * Set by destroy() and cleared at each request(); both success callbacks check it and return
     * without updating or notifying.
     */
    private boolean isCanceled;
    private AdListener mAdListener;


    /**
     * Direct path: a null entity returns at once, so no listener callback comes from here.
     */
    private void getDirectAdView(Activity activity, AdEntity adEntity) {
        if (null == adEntity) return;
        mAdView = new AdOriginalView(this);
        mAdView.create(activity, null, adEntity, mAdListener);
    }

    /**
     * Builds the third-party view picked by the source's alli value. An alli value not handled
     * here is treated as a no-fill, so the next source is tried.
     */
    private void getThirdAd(final Activity activity, final AdEntity adEntity) {
        AdSource entity = adEntity.getAdSource();
        // Without a source there is nothing to fall back to, so the requesting flag is cleared and
        // no-fill is reported at once.
        if (entity == null) {
            adEntity.setRequesting(false);
            if(null != mAdListener) mAdListener.onNoAD("request mt feed ad: " + adEntity.getAdSlotId() + " fail");
            return;
        }
        AdListenerAdapter adListenerAdapter = new AdListenerAdapter() {
            @Override
            public void onNoAD(String errorCode) {
                // The retry needs a source different from both the current one and the F source;
                // any other outcome ends the chain and passes the last error code on.
                AdSource entity = mAdEntity.getNextSource();
                // 如果最近获取不到,则找次选是否有,然后再次选,都没有走空广告
                if (entity != null && entity != mAdEntity.getAdSource() &&
                        entity != mAdEntity.getFSource()) {
                    mAdEntity.setAdSource(entity);
                    // Recursion: getThirdAd builds a fresh adapter for the new source, so each
                    // failure advances exactly one step along the source chain.
                    getThirdAd(mWeakPreference.get(), mAdEntity);
                } else {
                    mAdEntity.setRequesting(false);
                    if(mAdListener != null) mAdListener.onNoAD("" + errorCode);
                }
            }
            @Override
            public void onSuccess(AdEntity adEntity) {
                super.onSuccess(adEntity);
                // Third-party success: unless canceled, the result gets the slot fields copied
                // onto it and is passed to the caller's listener.
                if (isCanceled) return;
                updateAdEntity(adEntity, mAdEntity);
                if (null != mAdListener) mAdListener.onSuccess(adEntity);
            }
        };

        // Each branch replaces mAdView before create, so destroy() and updateAdEntity act on the
        // view of the latest attempt.
        if (entity.getAlli() == 1 || entity.getAlli() == 22) {
            mAdView = new AdGDTView(this);
            mAdView.create(activity, null, adEntity, adListenerAdapter);
        } else if (entity.getAlli() == 2) {
            mAdView = new AdBaiduView(this);
            mAdView.create(activity, null, adEntity, adListenerAdapter);
        } else if (entity.getAlli() == 4) {
            try {
                // Probes for the SDK class; if it is missing the branch counts as a no-fill and
                // moves on to the next source instead of failing when the view class loads.
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                AdToutiaoView adView = new AdToutiaoView(this);
                adView.setPortrait(false);
                mAdView = adView;
                mAdView.create(activity, null, adEntity, adListenerAdapter);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                adListenerAdapter.onNoAD("hasNoAd");
            }
        } else if (entity.getAlli() == 20) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                AdToutiaoNativeView adView = new AdToutiaoNativeView(this);
                adView.setPortrait(1);
                mAdView = adView;
                mAdView.create(activity, null, adEntity, adListenerAdapter);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                adListenerAdapter.onNoAD("hasNoAd");
            }
        } else if (entity.getAlli() == 23) {
            mAdView = new AdKSView(this);
            mAdView.create(activity, null, adEntity, adListenerAdapter);
        } else {
            // An alli value with no branch goes the same way as a no-fill.
            adListenerAdapter.onNoAD("hasNoAd");
        }
    }

    /** 补充运营后台请求的部分字段 - 避免不可添加性 */
    private void updateAdEntity(AdEntity adEntity, AdEntity entity) {
        // Copies request-side fields from the slot entity (second argument) onto the loaded result
        // (first); when the result already has its own source, only the style is taken from the
        // slot's source.
        adEntity.setReqId(entity.getReqId());
        adEntity.setIdx(entity.getIdx());
        adEntity.setIndex(entity.getIndex());
        adEntity.setPosition(entity.getPosition());
        adEntity.setSources(entity.getSources());
        if (entity.getAdSource() != null) {
            if (adEntity.getAdSource() == null) {
                adEntity.setAdSource(entity.getAdSource());
            } else {
                adEntity.getAdSource().setStyle(entity.getAdSource().getStyle());
            }
        }
        // Attaches the view that produced the result, so a holder's bindData can call
        // registerInteraction on it.
        adEntity.setAdView(mAdView);
        adEntity.setChannelID(entity.getChannelID());
        adEntity.setSuccess(true);
        adEntity.setAdPos(entity.getAdPos());
    }


    @Override
    public void destroy() {
        isCanceled = true;
        if (mAdView != null) mAdView.destroy();
    }


    /**
     * Left empty; the loaded result reaches callers only through the listener's onSuccess.
     */
    @Override
    public void show(ViewGroup parent, AdListener listener) {
    }


    /**
     * Sets the slot entity; the three-argument overload alone runs with whatever mAdEntity was set
     * earlier.
     */
    public void request(Activity activity, ViewGroup parent, AdEntity adEntity, AdListener adListener) {
        this.mAdEntity = adEntity;
        request(activity, parent, adListener);
    }

    @Override
    public void request(Activity activity, ViewGroup parent, AdListener listener) {
        this.mWeakPreference = new WeakReference<>(activity);
        this.mAdListener = listener;
        request();
    }

    private void request() {
        isCanceled = false;
        new MTAdRequestImpl().requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onFail(String errCode, String errorMsg) {
                // A direct-request failure, whatever its code, falls back to the third-party
                // sources of the same entity.
                getThirdAd(mWeakPreference.get(), mAdEntity);
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                if (isCanceled) return;
                updateAdEntity(adEntity, mAdEntity);
                // Direct success: the view is built from the result entity, and mAdListener is
                // handed to it for the outcome.
                getDirectAdView(mWeakPreference.get(), adEntity);
            }
        });
    }
}
