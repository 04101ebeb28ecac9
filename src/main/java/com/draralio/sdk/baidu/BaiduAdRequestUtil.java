package com.draralio.sdk.baidu;

import android.app.Activity;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

// 百度信息流广告请求
public class BaiduAdRequestUtil {

    public static void requestBaidu(Activity activity, AdEntity entity, AdRequestListener listener) {
        // Any Throwable is caught, including the class-loading errors raised when the SDK classes
        // are missing, and reported to the listener as a failed request.
        try {
            // 检测是否集成了百度SDK
            Class.forName("com.baidu.mobad.feeds.b");
            BaiduAdNativeRequest adRequest = new BaiduAdNativeRequest();
            adRequest.request(activity, entity, listener);
        } catch (Throwable e) {
            // 没有百度的sdk
            FSLogcat.e("GDTAdRequestUtil", "没有百度sdk");
            if (listener != null) listener.onFail("-1", e.getMessage());
        }
    }
}
