/*
 * Reports a WebView's page load progress and file-picker requests to the app: progress reaching
 * 100 ends the loading layout, and file chooser requests are forwarded to a FileChooserCallback.
 */
package com.ixrirex.workapp.widget;

import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrirex.workapp.callback.FileChooserCallback;

public class CustomWebChromeClient extends WebChromeClient {

    private FileChooserCallback fileChooserHandler;
    private LoadingLayout loadingLayout;

    
    public CustomWebChromeClient(FileChooserCallback handler, LoadingLayout loadingLayout) {
        this.fileChooserHandler = handler;
        this.loadingLayout = loadingLayout;
    }

    /**
     * 监听界面的加载进度
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100){
            loadingLayout.finishLoading();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Log.e("tag", "onShowFileChooser");
        // Returning true tells the WebView that the app has taken the request and will deliver a
        // result through filePathCallback itself.
        fileChooserHandler.showFileChooser(webView, filePathCallback, fileChooserParams);
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        fileChooserHandler.openFileChooser(valueCallback, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // The overloads all end in the two-argument form: this one passes an empty accept type,
        // and the three-argument one drops capture.
        this.openFileChooser(valueCallback, "");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        this.openFileChooser(valueCallback, acceptType);
    }
}
