package com.ixrirex.workapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 第三方应用是否安装 / 打开第三方应用
 * (Android 11 以上需要在清单的 &lt;queries&gt; 里声明要查询的包名)
 */
public class AppInstallUtils {

    public static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    private AppInstallUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开淘宝首页(淘口令已复制到剪贴板时，淘宝会自动识别)；未安装时提示
     */
    public static void launchTaobao(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(TAOBAO_PACKAGE);
        if (intent == null) {
            SystemUtils.showShortToast("您还没有安装淘宝客户端");
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
            SystemUtils.showShortToast("打开淘宝失败");
        }
    }
}
