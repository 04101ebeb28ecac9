package com.draralio.sdk.ui.web;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.MainHandler;

/**
 * 广告落地页的 JS 接口（页面里的 jsbridge / YlJsBridge）：取本次浏览的任务 id 和落地地址、关闭落地页。
 * appendParameter 给落地地址带上 SDK 的 access key 和设备 udid。
 */
public class JsBridge {

    /** 承载落地页的一方（WebAdFragment） */
    public interface JsBridgeOwner {
        Activity getHostActivity();

        String getTaskID();

        String getTrueUrl();

        WebView getWebView();

        Fragment getFragment();
    }

    private final JsBridgeOwner owner;
    private final WebView webView;

    public JsBridge(JsBridgeOwner owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    public static String appendParameter(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("yl_ak", FSDevice.Client.getAccessKey())
                .appendQueryParameter("yl_udid", FSUdid.getInstance().get())
                .build().toString();
    }

    @JavascriptInterface
    public String getTaskId() {
        return owner.getTaskID();
    }

    @JavascriptInterface
    public String getUrl() {
        return owner.getTrueUrl();
    }

    /** 关闭落地页（页面里的返回/关闭按钮） */
    @JavascriptInterface
    public void close() {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Activity activity = owner.getHostActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }
}
