/*
 * Wraps calls into GdtAdNativeRequest so the host app can run without the com.qq.e ad SDK on its
 * classpath. Each method first loads the SDK's NativeAD class by name. If that load or the
 * delegated call throws anything, the Throwable is caught and logged instead of propagating. Only
 * requestGDT tells its caller about a failure; destroy, pause, resume and show leave only the log
 * line.
 */
package com.draralio.sdk.adlib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

import java.util.List;

public class GDTAdRequestUtil {

    /**
     * 销毁广告对象
     */
    public static void destroyNativeGDT(final AdEntity adEntity) {
        // Class.forName throws ClassNotFoundException when the SDK is absent, so the delegate is
        // never touched; catching Throwable also covers linkage errors raised while
        // GdtAdNativeRequest itself is loaded.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
            GdtAdNativeRequest.destroyNativeGDT(adEntity);
        } catch (Throwable throwable) {
            FSLogcat.e("GDTAdRequestUtil", "没有广点通sdk");
        }
    }

    public static void pauseNativeGDT(final AdEntity adEntity) {
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
            GdtAdNativeRequest.pauseNativeGDT(adEntity);
        } catch (Throwable throwable) {
            FSLogcat.e("GDTAdRequestUtil", "没有广点通sdk");
        }
    }


    /**
     * When the GDT SDK is missing, or the request throws, the listener gets onFail.
     */
    public static void requestGDT(final Activity activity, final AdEntity adEntity, final AdRequestListener listener) {
        // Only exceptions thrown during this synchronous call reach the catch; failures the SDK
        // reports later through its callbacks go through GdtAdNativeRequest's own fail path
        // instead.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
            GdtAdNativeRequest gdtAdNativeRequest = new GdtAdNativeRequest();
            gdtAdNativeRequest.request(activity, adEntity, listener);
        } catch (Throwable throwable) {
            FSLogcat.e("GDTAdRequestUtil", "没有广点通sdk");
            if (listener != null) listener.onFail("-1", throwable.getMessage());
        }
    }


    public static void resumeNativeGDT(final Context context, final AdEntity adEntity
            , final ViewGroup container, final List<View> exposeLimitViews) {
        // Resuming can fall through to a full showNative when the container is empty, so it gets
        // the same class probe as show.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
            GdtAdNativeRequest.resumeNativeGDT(context, adEntity, container, exposeLimitViews);
        } catch (Throwable throwable) {
            FSLogcat.e("GDTAdRequestUtil", "没有广点通sdk");
        }
    }

    /**
     * 展示广点通原生广告
     *
     * @param context          上下文
     * @param adEntity         广告对象
     * @param container        广告容器
     * @param exposeLimitViews 控件列表
     */
    public static void showNativeGDT(final Context context, final AdEntity adEntity
            , final ViewGroup container, final List<View> exposeLimitViews) {
        try {
            Class.forName("com.qq.e.ads.nativ.NativeAD");
            GdtAdNativeRequest.showNative(context, adEntity, container, exposeLimitViews);
        } catch (Throwable throwable) {
            FSLogcat.e("GDTAdRequestUtil", "没有广点通sdk");
        }
    }
}
