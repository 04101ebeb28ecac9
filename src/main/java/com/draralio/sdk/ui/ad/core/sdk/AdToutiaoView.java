package com.draralio.sdk.ui.ad.core.sdk;

import com.draralio.sdk.ui.ad.core.AbsAd;

/** 穿山甲模板广告，按竖版（draw）或横版（信息流）取 */
public class AdToutiaoView extends AdToutiaoNativeView {

    public AdToutiaoView(AbsAd absAd) {
        super(absAd);
    }

    public void setPortrait(boolean portrait) {
        setPortrait(portrait ? 0 : 1);
    }
}
