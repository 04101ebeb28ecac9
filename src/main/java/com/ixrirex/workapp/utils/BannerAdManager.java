package com.ixrirex.workapp.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.ixrirex.workapp.ad.AdManager;

import java.util.List;

/**
 * 成功页的穿山甲横幅广告：加载到容器里，没有广告时隐藏容器
 */
public class BannerAdManager {

    private BannerAdManager() {
    }

    public static void loadBanner(Context context, final ViewGroup container, float widthDp, float heightDp) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build();
        AdManager.get().createAdNative(context).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("banner", "横幅广告加载失败 " + code + " " + message);
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    container.setVisibility(View.GONE);
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        container.removeAllViews();
                        container.addView(view);
                        container.setVisibility(View.VISIBLE);
                    }
                });
                ad.render();
            }
        });
    }

    public static void loadBannerAd(Context context, ViewGroup container, float widthDp, float heightDp) {
        loadBanner(context, container, widthDp, heightDp);
    }
}
