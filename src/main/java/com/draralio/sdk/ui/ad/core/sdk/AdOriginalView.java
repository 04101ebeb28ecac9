/*
 * Makes no network request: request hands the entity it already holds straight to mAdListener as a
 * success, and the other lifecycle methods do nothing.
 */
package com.draralio.sdk.ui.ad.core.sdk;

import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;

public class AdOriginalView extends AbsAdView {

    public AdOriginalView(AbsAd baseADPlayer) {
        super(baseADPlayer);
    }

    @Override
    public void show(final ViewGroup container, AdListener listener) {
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void request() {
        // With no listener set, request has no effect.
        if (mAdListener != null) {
            mAdListener.onSuccess(mAdEntity);
        }
    }

    @Override
    protected void pause() {

    }
}
