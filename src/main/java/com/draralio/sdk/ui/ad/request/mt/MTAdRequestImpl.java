package com.draralio.sdk.ui.ad.request.mt;

import android.text.TextUtils;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.MTAdConfig;
import com.draralio.sdk.ui.ad.entity.mt.MTAdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** 自有广告（MT）服务：广告位配置与单条广告请求，地址为 Urls.AD_URL */
public class MTAdRequestImpl extends Request {

    private static final String CONFIG_PATH = "/ad/config";
    private static final String AD_PATH = "/ad/get";

    public void requestAdConfig(NSubscriber2<MTAdConfig> subscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("ak", FSDevice.Client.getAccessKey());
        params.put("udid", FSUdid.getInstance().get());
        request(Urls.AD_URL + CONFIG_PATH, params, subscriber);
    }

    /** 请求 adEntity 广告位（pid）的一条广告；应答无素材或不是支持的类型时 onFail */
    public void requestAd(final AdEntity adEntity, final AdRequestListener listener) {
        if (TextUtils.isEmpty(adEntity.getReqId())) {
            adEntity.setReqId(UUID.randomUUID().toString());
        }
        request(Urls.AD_URL + AD_PATH, MTAdRequestHelper.getRequestParam(adEntity), new NSubscriber2<MTAdEntity>() {
            @Override
            public void onNext(MTAdEntity response) {
                AdEntity entity = response == null ? null : MTAdResponseHelper.getAdEntity(adEntity.getReqId(), response);
                if (entity == null) {
                    listener.onFail(response == null ? "-1" : response.getCode(), response == null ? "empty" : response.getMsg());
                    return;
                }
                entity.setReqId(adEntity.getReqId());
                listener.onSuccess(entity);
            }

            @Override
            public void onError(Throwable t) {
                listener.onFail("-1", t.getMessage());
            }
        });
    }
}
