package com.ixrirex.workapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

/**
 * 屏幕尺寸相关
 */
public class ScreenUtils2 {

    private ScreenUtils2() {
    }

    /**
     * 屏幕(当前窗口)宽度，单位 px
     */
    public static int getScreenWidth(Context context) {
        Context ctx = context != null ? context : Utils.getApp();
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 底部被系统导航栏占用的高度，单位 px；没有导航栏时为 0。
     * 优先读取窗口的 insets，拿不到时用屏幕真实高度减去可用高度计算。
     */
    public static int getBottomInset(Context context) {
        Activity activity = findActivity(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity != null && activity.getWindow() != null) {
            View decorView = activity.getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                }
                return insets.getStableInsetBottom();
            }
        }
        Context ctx = context != null ? context : Utils.getApp();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        // 只处理导航栏在底部的情况(竖屏)；横屏时导航栏通常在侧边
        if (real.heightPixels >= real.widthPixels) {
            return Math.max(0, real.heightPixels - usable.heightPixels);
        }
        return 0;
    }

    private static Activity findActivity(Context context) {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }
}
