/*
 * Loads one little-video ad for a placeholder entity: it asks the MT service first, then walks the
 * entity's third-party sources until one fills or none remain. An MT fill copies placement fields
 * onto the returned entity and builds an AdOriginalView. A third-party fill is passed to the
 * caller's listener after the same copy, and a final no-fill clears the entity's requesting flag
 * and sends both onNoAD calls. destroy marks the item canceled so late successes are ignored.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.core.sdk.AdKSView;
import com.draralio.sdk.ui.ad.core.sdk.AdOriginalView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;
import com.draralio.sdk.ui.configs.LittleVideoConfig;

import java.lang.ref.WeakReference;

/**
 * description：controller for every advertisement
 */
class LittleAdItem extends AbsAd {

    /**
     * Held weakly so a pending request does not keep the activity alive; it is read again when
     * falling back to another source and may then be null.
     */
    private WeakReference<Activity> mWeakPreference;
    private AdEntity mAdEntity;
    private AdListener mAdListener;
    private AbsAdView mAdView;
    /**
     * Set by destroy and cleared by each request; success callbacks return early while it is set.
     */
    private boolean isCanceled;

    private void getAdView(Activity activity, AdEntity adEntity) {

        if (adEntity == null) return;

        mAdView = new AdOriginalView(this);
        mAdView.create(activity, null, adEntity, mAdListener);
    }

    private void getThirdAd(Activity activity, AdEntity adEntity) {
        final AdSource mAdSource = adEntity.getAdSource();

        if (activity == null) return;


        // A missing source, or source 202, which is the MT source already tried in request, ends
        // the chain: the requesting flag is cleared and the caller gets both onNoAD forms.
        if (mAdSource == null || mAdSource.getAlli() == 202) { //mt source
            adEntity.setRequesting(false);
            if (mAdListener != null) {
                mAdListener.onNoAD("request mt little ad: " + adEntity.getAdSlotId() + " fail");
                mAdListener.onNoAD(adEntity.getAdSlotId(), adEntity);
            }
            return;
        }

        AdListener mThirdAdlistener = new AdListenerAdapter() {
            @Override
            public void onNoAD(String msg) {
                // 第三方的广告如果没有，则先尝试下一个广告源，否则直接告诉外面没有
                AdSource mNextAdSource = mAdEntity.getNextSource();
                // Moves to the next source unless there is none, it is the current one, or it
                // equals the FSource; the retry reads the activity again from the weak reference.
                if (mNextAdSource != null
                        && mNextAdSource != mAdEntity.getAdSource()
                        && mNextAdSource != mAdEntity.getFSource()) {
                    mAdEntity.setAdSource(mNextAdSource);
                    Activity activity1 = mWeakPreference.get();
                    getThirdAd(activity1, mAdEntity);
                } else {
                    mAdEntity.setRequesting(false);
                    if (mAdListener != null) {
                        mAdListener.onNoAD("" + msg);
                        mAdListener.onNoAD(mAdEntity.getAdSlotId(), mAdEntity);
                    }
                }
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                super.onSuccess(adEntity);
                // Results arriving after destroy are dropped.
                if (isCanceled) return;
                // 初始化传过去的必须保存好
                updateAdEntity(adEntity, mAdEntity);

                // 向外传递adEntity
                if (mAdListener != null) {
                    mAdListener.onSuccess(adEntity);
                }

            }
        };

        // An alli not handled below creates no view, so it is treated as a no-fill.
        int alli = mAdSource.getAlli();
        // Unsupported alli values go through the no-fill path, so the next source is tried.
        if (alli != 21 && alli != 28 && alli != 29 && alli != 4 && alli != 27
                && alli != 20 && alli != 23 && alli != 26) {
            mThirdAdlistener.onNoAD("hasNoAd");
            return;
        }

        // Alli values 21, 28 and 29 all use the GDT view.
        if (mAdSource.getAlli() == 21
                || mAdSource.getAlli() == 28
                || mAdSource.getAlli() == 29) {
            mAdView = new AdGDTView(this);
            mAdView.create(activity, null, adEntity, mThirdAdlistener);
        }


        if (mAdSource.getAlli() == 4) {
            // The Toutiao views need the bytedance SDK on the classpath; Class.forName checks for
            // it, and a missing SDK counts as a no-fill so the next source is tried.
            try{
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            }catch(ClassNotFoundException exception){
                Log.e("YLSdk:", "has no toutiao sdk");
                mThirdAdlistener.onNoAD("hasNoAd");
                return;
            }
            AdToutiaoView temp = new AdToutiaoView(this);
            temp.setPortrait(true);
            mAdView = temp;
            mAdView.create(activity, null, adEntity, mThirdAdlistener);
        }

        if (mAdSource.getAlli() == 27) {
            try{
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            }catch(ClassNotFoundException exception){
                Log.e("YLSdk:", "has no toutiao sdk");
                mThirdAdlistener.onNoAD("hasNoAd");
                return;
            }
            AdToutiaoNativeView temp = new AdToutiaoNativeView(this);
            temp.setPortrait(1);
            mAdView = temp;
            mAdView.create(activity, null, adEntity, mThirdAdlistener);
        }

        if (mAdSource.getAlli() == 20) {
            try{
                Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            }catch(ClassNotFoundException exception){
                Log.e("YLSdk:", "has no toutiao sdk");
                mThirdAdlistener.onNoAD("hasNoAd");
                return;
            }
            AdToutiaoNativeView temp = new AdToutiaoNativeView(this);
            int[] mAdSize = LittleVideoConfig.getInstance().getAdSize();
            // Uses the configured ad size when both dimensions are positive, else 360 by 600.
            if (mAdSize[0] > 0 && mAdSize[1] > 0) {
                temp.setPortrait(0, mAdSize[0], mAdSize[1]);
            } else {
                temp.setPortrait(0, 360, 600);
            }
            mAdView = temp;
            mAdView.create(activity, null, adEntity, mThirdAdlistener);
        }

        if (mAdSource.getAlli() == 23) {
            AdKSView ksView = new AdKSView(this);
            // Alli 23 and 26 share the KS view, with type 1 and 0 respectively.
            ksView.setType(1);
            mAdView = ksView;
            mAdView.create(activity, null, adEntity, mThirdAdlistener);
        }

        if (mAdSource.getAlli() == 26) {
            AdKSView ksView = new AdKSView(this);
            ksView.setType(0);
            mAdView = ksView;
            mAdView.create(activity, null, adEntity, mThirdAdlistener);
        }


    }

    /**
     * Copies idx, index, position, effect, channel and placement from the requested entity to the
     * filled one, attaches the current mAdView and marks it successful; video data goes the other
     * way, onto the requested entity.
     */
    private void updateAdEntity(AdEntity source, AdEntity target) {
        source.setIdx(target.getIdx());
        source.setIndex(target.getIndex());
        source.setPosition(target.getPosition());
        source.setAdView(mAdView);
        source.setAd_effect(target.getAd_effect());
        source.setChannelID(target.getChannelID());
        source.setSuccess(true);
        source.setAdPos(target.getAdPos());

        target.getExtraData().setVideo(source.getExtraData().getVideo());
    }

    @Override
    public void show(ViewGroup container, AdListener adListener) {
    }

    @Override
    public void destroy() {
        isCanceled = true;
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    public void request(Activity preference, ViewGroup container, AdEntity adEntity, AdListener littleAdListener) {
        // The entity must be set before the three-argument request, which reuses whatever
        // mAdEntity holds.
        this.mAdEntity = adEntity;
        request(preference, container, littleAdListener);
    }

    @Override
    public void request(Activity activity, ViewGroup container, AdListener littleAdListener) {
        mWeakPreference = new WeakReference<>(activity);
        mAdListener = littleAdListener;
        request();
    }

    private void request() {

        // Clears a cancel left by an earlier destroy, so a reused item accepts results again.
        isCanceled = false;

        MTAdRequestImpl mAdRequestImpl = new MTAdRequestImpl();
        mAdRequestImpl.requestAd(mAdEntity, new AdRequestListener() {
            @Override
            public void onFail(String errorCode, String msg) {

                Activity activity = mWeakPreference.get();
                // An MT failure falls back to the entity's configured third-party source.
                getThirdAd(activity, mAdEntity);
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                if (isCanceled) return;
                // 初始化传过去的必须保存好
                updateAdEntity(adEntity, mAdEntity);
                Activity activity = mWeakPreference.get();
                // A filled MT ad is rendered by AdOriginalView, built with the returned entity and
                // the caller's listener.
                getAdView(activity, adEntity);
            }
        });
    }
}
