package com.draralio.sdk.ui.ad.ylad.engine;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.mt.MTAdConfig;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

/** 一个广告位的广告引擎：向容器 V 请求、渲染广告，随宿主暂停、恢复、销毁 */
public interface IYLAdEngine<V extends View> {

    void request(V container);

    void request(V container, int pos);

    void renderAd(AdEntity entity, V container);

    boolean hasAd();

    boolean isSuccess();

    void setAdListener(YLAdListener listener);

    MTAdConfig.PageConfig getPageConfig();

    void reset();

    void onPause();

    void onResume();

    void onDestroy();
}
