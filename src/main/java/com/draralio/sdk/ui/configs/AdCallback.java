package com.draralio.sdk.ui.configs;

import android.view.View;

/** 宿主接收的模板广告曝光与点击（view 为广告视图，type 为交互类型） */
public interface AdCallback {

    void onAdShow(View view, int type);

    void onAdClick(View view, int type);
}
