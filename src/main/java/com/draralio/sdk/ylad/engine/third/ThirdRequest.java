package com.draralio.sdk.ylad.engine.third;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/** 一个第三方广告源的请求：加载、渲染到容器、随页面恢复/暂停/销毁 */
public interface ThirdRequest {

    void request(YLInnerAdListener listener, AdBottom bottom, YLAdEntity adEntity, YLAdConstants.AdName currentAd, Context context);

    void onRender(AdBottom bottom, ViewGroup rootView, YLInnerAdListener listener);

    void onResume(AdBottom bottom);

    void onPause(AdBottom bottom);

    void onDestroy(AdBottom bottom);
}
