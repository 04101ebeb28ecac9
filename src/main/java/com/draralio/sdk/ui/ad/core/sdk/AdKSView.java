/*
 * Requests ads through the optional KS library, which is checked with Class.forName before any
 * call. The type field, set through setType before request, chooses between feed, full-screen and
 * reward requests. All requests share one YLAdSimpleListener. Success, error and empty results go
 * to mAdListener, while clicks and shows are reported to YLReport with data taken from mAdEntity.
 * registerInteraction places the loaded view into the row.
 */
package com.draralio.sdk.ui.ad.core.sdk;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.draralio.sdk.ksadlib.KSRequest;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdSimpleListener;

public class AdKSView extends AbsAdView {

    /**
     * Shared by every request this view makes, so callbacks from all of them go to the same
     * mAdListener.
     */
    private YLAdSimpleListener listener = new YLAdSimpleListener() {
        @Override
        public void onSuccess(int status, boolean isPreload, View view, AdEntity adEntity) {
            if (mAdListener != null) {
                mAdListener.onSuccess(adEntity);
            }
        }

        @Override
        public void onError(int status, AdEntity adEntity, String msg) {
            super.onError(status, adEntity, msg);
            if (mAdListener != null) {
                // The message is fixed; status and msg are not passed on.
                mAdListener.onNoAD("request toutiao ad cause error: code:");
            }
        }

        @Override
        public void onClick(int status, boolean isPreload, AdEntity adEntity) {
            super.onClick(status, isPreload, adEntity);
            // The report fields come from mAdEntity, the entity this view requested, not from the
            // callback's adEntity argument.
            AdReportBody body = new AdReportBody();
            body.setAd_id(mAdEntity.getAdSlotId());
            body.setAd_source(String.valueOf(23));
            body.setAd_type(mAdEntity.getAdPos());
            body.setPos(mAdEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(mAdEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
        }

        @Override
        public void onShow(int status, boolean isPreload, AdEntity adEntity) {
            super.onShow(status, isPreload, adEntity);
            AdReportBody body = new AdReportBody();
            body.setAd_id(mAdEntity.getAdSlotId());
            body.setAd_source(String.valueOf(23));
            body.setAd_type(mAdEntity.getAdPos());
            body.setPos(mAdEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(mAdEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
        }

        @Override
        public void onAdEmpty(int status, boolean isPreload, AdEntity adEntity) {
            // An empty result is passed on as a no-ad, the same as an error.
            super.onAdEmpty(status, isPreload, adEntity);
            if (mAdListener != null) {
                mAdListener.onNoAD("request toutiao ad cause error: code:");
            }
        }
    };

    /**
     * Left at 0 unless setType is called, so requests default to feed.
     */
    private int type = 0;

    public AdKSView(AbsAd baseADPlayer) {
        super(baseADPlayer);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void show(final ViewGroup container, AdListener listener) {
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void request() {

        // Returns without calling mAdListener, so the caller gets no result in this case.
        if (mAdEntity == null || mAdEntity.getAdSource() == null) {
            return;
        }

        try {
            Class.forName("com.draralio.sdk.ksadlib.KSRequest");
        } catch (ClassNotFoundException e) {
            // A missing library is logged and mAdListener is not told.
            Log.e("YLSdk:", "has no ksadlib sdk");
            return;
        }

        // The ad source's app id and position id go to every KSRequest call; a type other than 0,
        // 1 or 2 makes no request, so mAdListener gets no callback.
        String appId = mAdEntity.getAdSource().getAppid();
        String posId = mAdEntity.getAdSource().getPsid();

        // 0: feed, 1: full-screen video, 2: reward video
        if (type == 0) {
            KSRequest.requestFeed(listener, mAdEntity, appId, posId, mActivity);
        } else if (type == 1) {
            KSRequest.requestFullVideo(listener, mAdEntity, appId, posId, mActivity);
        } else if (type == 2) {

            KSRequest.requestRewardVideo(listener, mAdEntity, appId, posId, mActivity);
        }

    }

    @Override
    protected void pause() {

    }

    @Override
    public boolean registerInteraction(boolean isCache, AdEntity adEntity, ViewGroup parent, View nativeView) {
        Object load = adEntity.getLoad();
        if (load instanceof View) {
            // Same placement as in AdGDTView: clear the row, detach the loaded view from any
            // earlier parent, then add it.
            parent.removeAllViewsInLayout();
            View view = (View) load;
            ViewParent parent1 = view.getParent();
            if (parent1 != null) {
                ((ViewGroup) parent1).removeView(view);
            }
            parent.addView(view);
        }

        // Always claims the interaction, so the row's own click listeners are skipped.
        return true;
    }
}
