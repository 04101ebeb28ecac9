package com.draralio.sdk.ui.ad.ylad.view;

/** 广告容器：尺寸与最近一次点击的按下/抬起坐标和时间（监测宏替换用） */
public interface AdContainerView {

    int getAdHeight();

    int getAdWith();

    float getDScreenX();

    float getDScreenY();

    float getUScreenX();

    float getUScreenY();

    float getDViewX();

    float getDViewY();

    float getUViewX();

    float getUViewY();

    long getDownTime();

    long getUpTime();
}
