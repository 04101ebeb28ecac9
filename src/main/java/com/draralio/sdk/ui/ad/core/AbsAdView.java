/*
 * Base for ad views. create stores the activity, container, entity and listener in protected
 * fields, runs check, and only when it passes calls the subclass's request, catching and logging
 * anything request throws. Subclasses supply request, show, pause and destroy, and
 * registerInteraction returns false unless overridden.
 */
package com.draralio.sdk.ui.ad.core;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * 广告 view 基类
 * 具体类如 {@link com.draralio.sdk.ui.ad.core.banner.BannerAdViewPagerView}
 */
public abstract class AbsAdView {

    private static final String TAG = "AbsAdView";

    private final AbsAd mAbsAd;

    protected ViewGroup mRootView;

    protected AdEntity mAdEntity;

    protected Activity mActivity;

    protected AdListener mAdListener;

    public AbsAdView(AbsAd ad) {
        mAbsAd = ad;
    }

    // 由具体类实现
    protected abstract void request();

    public abstract void show(ViewGroup viewGroup, AdListener adListener);

    protected abstract void pause();

    public abstract void destroy();

    /**
     * 默认不进行实现
     */
    public boolean registerInteraction(boolean isThirdAd, AdEntity ad, ViewGroup layoutThiAd, View root){
        // A false result tells the caller the interaction was not handled, and BannerHolder then
        // sets up its own show report and click listener.
        return false;
    }

    // 检查资源是否有效
    protected boolean check() {
        // create stops before request when this is false. Subclasses may override it to add their
        // own checks.
        return mAdEntity != null;
    }

    public void create(Activity activity, ViewGroup rootView, AdEntity adEntity, AdListener adListener) {
        mRootView = rootView;
        mAdEntity = adEntity;
        mActivity = activity;
        mAdListener = adListener;
        if (!check()) {
            Log.e(TAG, "this ad check fail");
            return;
        }

        // Failures in request are logged, not rethrown, so create returns normally. The fields set
        // above stay assigned whether check or request fails.
        try {
            request();
        } catch (Throwable throwable) {
            FSLogcat.e(TAG, throwable.getMessage());
            throwable.printStackTrace();
        }
    }
}
