package com.draralio.sdk.ui.ad.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.listener.AdListener;

/** 一个广告位上的一条广告：请求、展示、销毁 */
public abstract class AbsAd {

    public abstract void request(Activity activity, ViewGroup parent, AdListener listener);

    public abstract void show(ViewGroup parent, AdListener listener);

    public abstract void destroy();
}
