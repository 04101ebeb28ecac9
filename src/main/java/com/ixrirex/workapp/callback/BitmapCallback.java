package com.ixrirex.workapp.callback;

import android.graphics.Bitmap;

/**
 * H5 传来的图片解码完成后回调(解码失败时 bitmap 为 null)
 */
public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap);
}
