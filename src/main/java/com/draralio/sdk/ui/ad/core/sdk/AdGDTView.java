/*
 * Bridges the optional GDT ad library. Each entry point first calls Class.forName on
 * GDTAdRequestUtil and only then delegates to it, so a build without the library logs an error
 * instead of crashing. request forwards the library's success and failure to mAdListener.
 * registerInteraction puts the view the library loaded into the row and always claims the
 * interaction.
 */
package com.draralio.sdk.ui.ad.core.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.draralio.sdk.adlib.GDTAdRequestUtil;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

import java.util.List;

public class AdGDTView extends AbsAdView {

    public AdGDTView(AbsAd baseADPlayer) {
        super(baseADPlayer);
    }

    /**
     * The three static helpers catch Throwable, so any error from the GDT call itself is also only
     * logged.
     */
    public static void pauseNativeGDT(AdEntity adEntity) {
        try {
            Class.forName("com.draralio.sdk.adlib.GDTAdRequestUtil");
            GDTAdRequestUtil.pauseNativeGDT(adEntity);
        } catch (Throwable throwable) {
            FSLogcat.e("GDTAdRequestUtil", "没有ad sdk");
        }
    }

    public static void resumeNativeGDT(final Context context, final AdEntity adEntity, final ViewGroup container2, final List<View> views) {
        try {
            Class.forName("com.draralio.sdk.adlib.GDTAdRequestUtil");
            GDTAdRequestUtil.resumeNativeGDT(context, adEntity, container2, views);
        } catch (Throwable throwable) {
            FSLogcat.e("GDTAdRequestUtil", "没有ad sdk");
        }
    }

    public static void showNativeGDT(final Context context, final AdEntity adEntity, final ViewGroup container2, final List<View> views) {
        try {
            Class.forName("com.draralio.sdk.adlib.GDTAdRequestUtil");
            GDTAdRequestUtil.showNativeGDT(context, adEntity, container2, views);
        } catch (Throwable throwable) {
            FSLogcat.e("GDTAdRequestUtil", "没有ad sdk");
        }
    }

    @Override
    public void show(final ViewGroup container, AdListener listener) {
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void request() {
        try {
            // Fails when the optional GDT ad library is not bundled
            Class.forName("com.draralio.sdk.adlib.GDTAdRequestUtil");

            // A failure reaches mAdListener as onNoAD with the message prefixed and the error code
            // dropped.
            GDTAdRequestUtil.requestGDT(mActivity, mAdEntity, new AdRequestListener() {
                @Override
                public void onFail(String errorCode, String errorMsg) {
                    if (mAdListener != null) {
                        mAdListener.onNoAD("request gdt ad cause error: " + errorMsg);
                    }
                }

                @Override
                public void onSuccess(AdEntity adEntity) {
                    if (mAdListener != null) {
                        mAdListener.onSuccess(adEntity);
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // Only a missing class is caught here; other throwables from requestGDT propagate to
            // the caller.
            FSLogcat.e("GDTAdRequestUtil", "没有ad sdk");
        }
    }

    @Override
    protected void pause() {

    }

    @Override
    public boolean registerInteraction(boolean isCache, AdEntity adEntity, ViewGroup parent, View nativeView) {
        // Only a loaded View is placed; any other load leaves the parent unchanged.
        Object load = adEntity.getLoad();
        if (load instanceof View) {
            // Clears the row's existing children first, so the ad view becomes the only child.
            parent.removeAllViewsInLayout();
            View view = (View) load;
            ViewParent parent1 = view.getParent();
            // Android throws when a view that already has a parent is added again, so the view is
            // detached from any earlier container first.
            if (parent1 != null) {
                ((ViewGroup) parent1).removeView(view);
            }
            parent.addView(view);
        }

        // Returns true even when nothing was placed, so RelateAdViewHolder never sets its own
        // click listeners for this view.
        return true;
    }
}
