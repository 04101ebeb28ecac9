package com.ixrirex.workapp.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲 Banner 广告：加载成功后渲染到容器里，没有广告时隐藏容器
 */
public class BannerAdManager {

    /** Banner 广告位 id */
    private static final String BANNER_CODE_ID = "";

    private BannerAdManager() {
    }

    /**
     * @param widthDp  广告宽度(dp)
     * @param heightDp 广告高度(dp)，0 为自适应
     */
    public static void loadBanner(Context context, ViewGroup container, float widthDp, float heightDp) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BANNER_CODE_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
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
}
