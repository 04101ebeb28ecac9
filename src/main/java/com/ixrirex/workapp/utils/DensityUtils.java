package com.ixrirex.workapp.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * dp 与 px 互相转换(结果四舍五入)
 */
public class DensityUtils {

    private DensityUtils() {
    }

    private static float density(Context context) {
        Context ctx = context != null ? context : Utils.getApp();
        return ctx.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * density(context) + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / density(context) + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        return px2dp(context, pxValue);
    }
}
