package com.draralio.sdk.ui.ad.ylad;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ui.ad.request.mt.MTAdRequestImpl;

/**
 * 引擎的自有广告请求：成功时返回带素材的广告（保留请求方的位置、来源和频道，标记为成功，由引擎渲染），
 * 失败时以请求方的广告回调 onError，引擎再转第三方来源。
 */
public class YLAdRequest {

    /** 自有广告的来源号 */
    public static final int SOURCE_MT = 202;

    public void requestAd(final AdEntity adEntity, final YLAdListener listener) {
        new MTAdRequestImpl().requestAd(adEntity, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity entity) {
                entity.setAdPos(adEntity.getAdPos());
                entity.setIdx(adEntity.getIdx());
                entity.setSources(adEntity.getSources());
                entity.setChannelID(adEntity.getChannelID());
                entity.setSuccess(true);
                listener.onSuccess(SOURCE_MT, true, null, entity);
            }

            @Override
            public void onFail(String code, String msg) {
                listener.onError(SOURCE_MT, adEntity, msg);
            }
        });
    }
}
