package com.draralio.sdk.common.util;

import android.app.Application;

/** 广告标识（OAID/AAID/VAID）：取不到时为空串 */
public class NFSDevice {

    public static String OAID = "";
    public static String AAID = "";
    public static String VAID = "";

    public static void initAID(Application app) {
        // 设备厂商的标识服务在这里没有，保持空值
    }
}
