/*
 * Loads a single related ad. It first asks the MT request layer for the ad; on success it copies
 * placement data from the config entity onto the returned entity and builds an original-style
 * view. On failure it falls back to a network chosen by the config's AdSource. The activity is
 * held weakly. A destroy call sets a cancel flag that drops results still on their way, and the
 * requesting flag on the config entity is cleared on every no-ad path.
 */
package com.draralio.sdk.ui.ad.core.relate;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdBaiduView;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

import java.lang.ref.WeakReference;

/**
 * Loads one related ad for a single config entity and holds the view that renders it.
 */
class RelateAdItem extends AbsAd {
    private AbsAdView mAdView;
    private boolean isCanceled; //用户是否调用destroy方法
    /**
     * Weak so a pending request does not keep the activity alive; get() may return null by
     * callback time, and that null is passed on to view creation.
     */
    private WeakReference<Activity> mWeakPreference;
    private AdListener mAdListener;
    /**
     * Config entity being loaded; it supplies placement data to updateAdEntity and its requesting
     * flag is cleared on no-ad.
     */
    private AdEntity mAdEntity;


    @Override
    public void request(Activity activity, ViewGroup adContainer, AdListener listener) {
        mWeakPreference = new WeakReference<>(activity);
        mAdListener = listener;
        request();
    }
    public void request(Activity activity, ViewGroup adContainer, AdEntity adEntity, AdListener listener) {
        mAdEntity = adEntity;
        request(activity, adContainer, listener);
    }

    private void request() {
        // Clears the cancel flag so an item can be requested again after destroy.
        isCanceled = false;
        MTAdRequestImpl mtAdRequest = new MTAdRequestImpl();
        mtAdRequest.requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity adEntity) {
                // Results that arrive after destroy are dropped before any view is built.
                if (isCanceled) {
                    return;
                }
                // The placement data is copied onto the entity before its view is created.
                updateAdEntity(adEntity, mAdEntity);
                Activity activity = mWeakPreference.get();
                getAdView(activity, adEntity);
            }

            @Override
            public void onFail(String reason, String traceId) {
                Activity activity = mWeakPreference.get();
                // An MT failure always falls through to the network chosen by the config's
                // AdSource.
                getThirdAd(activity, mAdEntity);
            }
        });
    }

    @Override
    public void show(ViewGroup adContainer, AdListener listener) {

    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {
        // Set first so that a result still in flight is ignored by the success handlers.
        isCanceled = true;
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    private void getAdView(Activity activity, AdEntity adEntity) {
        if (adEntity == null) return;

        // This view reports straight to the outer listener, without the adapter used on the
        // fallback path.
        mAdView = new AdOriginalView(this);
        mAdView.create(activity, null, adEntity, mAdListener);
    }

    /**
     * Copies idx, index, position, sources, channel and adPos from the config; the config's
     * AdSource is used when the result has none, otherwise only its style is copied. Setting
     * success lets RelateAd treat the entity as loaded.
     */
    private void updateAdEntity(AdEntity adEntity, AdEntity srcAdEntity) {
        adEntity.setIdx(srcAdEntity.getIdx());
        adEntity.setIndex(srcAdEntity.getIndex());
        adEntity.setPosition(srcAdEntity.getPosition());
        adEntity.setSources(srcAdEntity.getSources());
        if (srcAdEntity.getAdSource() != null) {
            if (adEntity.getAdSource() == null) {
                adEntity.setAdSource(srcAdEntity.getAdSource());
            } else {
                adEntity.getAdSource().setStyle(srcAdEntity.getAdSource().getStyle());
            }
        }
        adEntity.setChannelID(srcAdEntity.getChannelID());
        adEntity.setAdView(mAdView);
        adEntity.setSuccess(true);
        adEntity.setAdPos(srcAdEntity.getAdPos());
    }

    /**
     * 获取第三方广告
     */
    private void getThirdAd(Activity activity, AdEntity adEntity) {
        AdSource adSource = adEntity.getAdSource();
        // Without an AdSource there is no fallback: requesting is cleared and the no-ad message
        // names the slot.
        if (adSource == null) {
            adEntity.setRequesting(false);
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt relate ad: " + adEntity.getAdSlotId() + " fail");
            }
            return;
        }

        // Wraps the outer listener: a no-ad clears requesting on the config entity, and a success
        // merges placement data and forwards the result unless the item was cancelled.
        AdListenerAdapter listener = new AdListenerAdapter() {
            @Override
            public void onNoAD(String msg) {
                mAdEntity.setRequesting(false);
                if (mAdListener != null) {
                    mAdListener.onNoAD("" + msg);
                }
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                super.onSuccess(adEntity);
                if (isCanceled) {
                    return;
                }
                updateAdEntity(adEntity, mAdEntity);
                if (mAdListener != null) {
                    mAdListener.onSuccess(adEntity);
                }
            }
        };

        // alli selects the network: 1, 2, 4 or 20. Any other value is reported as no ad.
        if (adSource.getAlli() == 1) {
            mAdView = new AdGDTView(this);
            mAdView.create(activity, null, adEntity, listener);
        } else if (adSource.getAlli() == 2) {
            mAdView = new AdBaiduView(this);
            mAdView.create(activity, null, adEntity, listener);
        } else if (adSource.getAlli() == 4) {
            try {
                // Probes for the optional SDK class; if it is missing, the adapter's no-ad path
                // runs, which also clears requesting.
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                AdToutiaoView adTouTiao = new AdToutiaoView(this);
                adTouTiao.setPortrait(false);
                mAdView = adTouTiao;
                mAdView.create(activity, null, adEntity, listener);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                listener.onNoAD("hasNoAd");
            }
        } else if (adSource.getAlli() == 20) {
            try {
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                AdToutiaoNativeView adTouTiao2 = new AdToutiaoNativeView(this);
                adTouTiao2.setPortrait(1);
                mAdView = adTouTiao2;
                mAdView.create(activity, null, adEntity, listener);
            } catch (ClassNotFoundException e) {
                Log.e("YLSdk:", "has no toutiao sdk");
                listener.onNoAD("hasNoAd");
            }
        } else {
            listener.onNoAD("hasNoAd");
        }
    }
}
