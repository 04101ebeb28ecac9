package com.draralio.sdk.ui.ad.core.sdk;

import android.view.ViewGroup;

import com.draralio.sdk.baidu.BaiduAdRequestUtil;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

public class AdBaiduView extends AbsAdView {

    public AdBaiduView(AbsAd baseADPlayer) {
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
        try {
            // Fails when the optional Baidu ad library is not bundled
            Class.forName("com.draralio.sdk.baidu.BaiduAdRequestUtil");

            BaiduAdRequestUtil.requestBaidu(mActivity, mAdEntity, new AdRequestListener() {
                @Override
                public void onFail(String errorCode, String errorMsg) {
                    if (mAdListener != null) {
                        mAdListener.onNoAD(errorMsg);
                    }
                }

                @Override
                public void onSuccess(AdEntity adEntity) {
                    if (mAdListener != null) {
                        mAdListener.onSuccess(adEntity);
                    }
                }
            });
        } catch (Throwable throwable) {
            // Only a missing ad library lands here (requestBaidu reports its own errors to the
            // listener); it is logged and the listener is not told.
            FSLogcat.e("GDTAdRequestUtil", "没有ad sdk");
        }
    }

    @Override
    protected void pause() {

    }
}
