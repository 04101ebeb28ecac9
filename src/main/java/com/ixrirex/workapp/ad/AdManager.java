package com.ixrirex.workapp.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告管理：取得 SDK 的 TTAdManager，用它创建 TTAdNative 加载广告
 */
public class AdManager {

    private AdManager() {
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
