package com.draralio.sdk.ui.ad.core;

/** 广告图片的宽高比 */
public class AdSizeUtils {

    /** width / height；尺寸无效时按 16:9 */
    public static float getImageScale(int width, int height) {
        if (width <= 0 || height <= 0) {
            return 16.0f / 9.0f;
        }
        return (float) width / height;
    }
}
