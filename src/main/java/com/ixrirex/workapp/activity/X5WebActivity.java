/*
 * Shows the page at url in an X5 WebView. onCreate sets the layout, binds mWebView through
 * ButterKnife, styles the status and navigation bars, and then configures and loads the web view.
 * Binding must come first because initWebView dereferences mWebView. Links open inside the same
 * view because the client never overrides URL loading.
 */
package com.ixrirex.workapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯X5WebView
 */
@Route(path = "/workapp/ax5Web", extras = 2)
public class X5WebActivity extends BaseActivity2 {

    /**
     * Filled from the url Intent extra by the Autowired injector; it is null if the route was
     * opened without one.
     */
    @Autowired
    String url;

    @BindView(R.id.xwebview)
    WebView mWebView;

    /**
     * Uses white bars with dark icons, and fitsSystemWindows so content is laid out below the
     * status bar.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).
                navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setMixedContentMode(0);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setCacheMode(2);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new X5WebViewClient());
        mWebView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web);
        ButterKnife.bind(this
        );
        initImmersionBar();
        initWebView();
    }

    private class X5WebViewClient extends WebViewClient {

        /**
         * Returning false lets the web view load every navigated URL itself instead of handing it
         * elsewhere.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }
}
