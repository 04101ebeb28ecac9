package com.ixrirex.workapp.callback;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView 选择文件(上传图片)的回调，由 CustomWebChromeClient 转发给页面
 */
public interface FileChooserCallback {

    /**
     * Android 5.0 以下
     */
    void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType);

    /**
     * Android 5.0 及以上
     */
    void showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                         WebChromeClient.FileChooserParams fileChooserParams);
}
