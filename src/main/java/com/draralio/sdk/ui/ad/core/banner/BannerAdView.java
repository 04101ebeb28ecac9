/*
 * Minimal banner view. Once create passes the check, request reports the stored entity to the
 * listener as an immediate success. show and pause do nothing, and destroy only drops the activity
 * reference.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;

/**
 * banner 组件
 */
public class BannerAdView extends AbsAdView {

    public BannerAdView(AbsAd ad) {
        super(ad);
    }

    @Override
    public void show(ViewGroup viewGroup, final AdListener adListener) {
        // do nothing
    }


    @Override
    public void destroy() {
        mActivity = null;
    }

    @Override
    protected void request() {
        if(mAdListener != null){
            mAdListener.onSuccess(mAdEntity);
        }
    }

    @Override
    protected void pause() {

    }

}
