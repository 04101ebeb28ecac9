/*
 * Loads a native feed ad for an AdEntity and fills that entity with its material and display
 * hooks. The public request stores the activity, entity and listener, and check rejects a missing
 * entity, ad source or activity through fail. The protected request() then reads the app id and
 * slot id from the entity's ad source and starts a b_2 load. On load, one response is picked,
 * updateEntity copies it into the entity, and success hands that same entity to the listener; a
 * load error goes to fail.
 */
package com.draralio.sdk.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.b_2;
import com.baidu.mobad.feeds.g;
import com.baidu.mobads.AdView;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// 百度信息流广告请求
public class BaiduAdNativeRequest {

    private static final String TAG = BaiduAdNativeRequest.class.getSimpleName();

    /**
     * These are set on each call to request and read again later from the callbacks and listeners
     * created below.
     */
    protected AdEntity mAdEntity;
    protected Activity mActivity;
    protected AdRequestListener mAdListener;

    /**
     * Slot id taken from the ad source's psid in request(). It is the value fail passes to the
     * listener, and it is still null if check fails first.
     */
    private String mAdSlot;

    public void request(Activity activity, AdEntity entity, AdRequestListener listener) {
        mAdEntity = entity;
        mActivity = activity;
        mAdListener = listener;
        // When check returns false it has already called fail, so this only needs to stop.
        if (!check()) {
            return;
        }
        request();
    }

    private boolean check() {
        if (null == mAdEntity || null == mAdEntity.getAdSource() || null == mActivity) {
            fail("request baidu ad illegal, null adsoure ");
            return false;
        }
        return true;
    }

    private void fail(String msg) {
        Log.e(TAG, "request baidu ad fail" + (null != mAdEntity ? mAdEntity.getAdSlotId() : null) + " " + msg);
        if (null != mAdListener) {
            mAdListener.onFail(mAdSlot, msg);
        }
    }

    private void success() {
        if (null != mAdListener) {
            mAdListener.onSuccess(mAdEntity);
        }
    }

    protected void request() {
        // 设置APPSID
        String s = mAdEntity.getAdSource().getAppid();
        AdView.b(mActivity, s);
        mAdSlot = mAdEntity.getAdSource().getPsid();
        b_2 nativeAd = new b_2(mActivity, mAdSlot,
                new b_2.b_3() {
            @Override
            public void onNativeLoad(final List<NativeResponse> list) {
                // With a null or empty list, neither success nor fail is called.
                if (null != list && list.size() > 0) {
                    // 随机取一条广告
                    int random = new Random().nextInt(list.size());
                    // nextInt(size) returns 0 to size-1, so the index is always valid; for three
                    // responses it is 0, 1 or 2.
                    NativeResponse nativeResponse = list.get(random);
                    // The entity is filled before success, so the listener receives it with
                    // materials and hooks already set.
                    updateEntity(nativeResponse);
                    success();
                }
            }
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                fail("request baidu ad fail" + errorCode);
            }
        });
        g request = new g.a_2().a(1).a();
        nativeAd.a(request);
    }

    private void updateEntity(final NativeResponse nativeResponse) {
        AdEntity.Material material = new AdEntity.Material();
        material.setIcon(nativeResponse.getIconUrl());
        material.setImg(nativeResponse.getImageUrl());
        material.setTitle(nativeResponse.getTitle());
        material.setSubTitle(nativeResponse.getDesc());
        mAdEntity.setLoad(nativeResponse);
        // 上报
        final AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(mAdEntity.getAdSlotId());
        adReportBody.setAd_source(String.valueOf(2));
        adReportBody.setAd_type(mAdEntity.getAdPos());
        adReportBody.setPos(mAdEntity.getPosition());
        adReportBody.setReq_id(mAdEntity.getReqId());
        adReportBody.setBuffer(1);

        // AD_SHOW is reported once per entity, guarded by the reported flag, but the view is
        // passed to nativeResponse.a on every exposure.
        mAdEntity.setOnExposeListener(new AdEntity.OnExposeListener() {
            @Override
            public void onExpose(View view) {
                // 非重复上报
                if (!mAdEntity.isReported()) {
                    FSLogcat.d("AdReport", " show baidu" + mAdEntity.getAdSlotId());
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, adReportBody);
                    mAdEntity.setReported(true);
                }
                nativeResponse.a(view);
            }
        });
        // Every click reports AD_CLICK with no repeat check, then passes the view to the
        // response's handleClick.
        mAdEntity.setOnClickListener(new AdEntity.OnClickListener() {
            @Override
            public void onClick(View view) {
                FSLogcat.d("AdReport", " click baidu" + mAdEntity.getAdSlotId());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, adReportBody);
                nativeResponse.handleClick(view);
            }
        });
        // Each load replaces the entity's materials with a one-item list.
        List<AdEntity.Material> list = new ArrayList<>();
        list.add(material);
        mAdEntity.setMaterials(list);
    }

}
