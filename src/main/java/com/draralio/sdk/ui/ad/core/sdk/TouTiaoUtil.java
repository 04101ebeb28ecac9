package com.draralio.sdk.ui.ad.core.sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.draralio.sdk.common.util.FSDevice;

/** 穿山甲 SDK 初始化：进程内用第一次给出的 appId 初始化一次 */
public class TouTiaoUtil {

    private static boolean isInit;

    public static synchronized void init(String appId, Context context) {
        if (isInit) {
            return;
        }
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(appId)
                .appName(FSDevice.Client.getAppName(context))
                .build());
        isInit = true;
    }
}
