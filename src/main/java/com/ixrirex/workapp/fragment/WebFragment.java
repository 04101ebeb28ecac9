/*
 * Shows a web page in a WebView with JavaScript and DOM storage on, and a progress bar that hides
 * at 100 percent. The "isLocalEqualsMarket" preference, read in initView, picks which of two paths
 * on ApiEndpoints.DEFAULT_DOMAIN onViewCreated loads. The back key steps back through WebView
 * history while there is any, and the custom WebViewClient keeps every followed link inside the
 * same WebView.
 */
package com.ixrirex.workapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.utils.PreferenceUtils;

public class WebFragment extends BaseFragment2 {

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private WebSettings settings;

    private Unbinder unbinder;

    /**
     * Read in initView and used in onViewCreated, so the preference only takes effect if initView
     * has run first.
     */
    private boolean useLocalUrl;

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        useLocalUrl = PreferenceUtils.getBoolean("isLocalEqualsMarket", false);

        mWebView.setOnKeyListener((v, keyCode, event) -> {

            // 4 is the value of KeyEvent.KEYCODE_BACK; both the down and up events are consumed
            // while history exists, but only the down event goes back, so one press moves back one
            // page.
            if (keyCode == 4 && mWebView.canGoBack()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    mWebView.goBack();
                }
                return true;
            }
            // With no history left the key is not consumed, so back handling passes on beyond the
            // WebView.
            return false;
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 hides the bar; any lower value shows it at that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        settings = mWebView.getSettings();
        //JavaScript交互
        settings.setJavaScriptEnabled(true);
        // Lays the page out at its own viewport width and, with overview mode, zooms it out to fit
        // the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(new UrlLoadingWebViewClient());

        //默认加载线上的地址
        if (!useLocalUrl) {
            mWebView.loadUrl(com.ixrirex.workapp.config.ApiEndpoints.DEFAULT_DOMAIN + "/s/HNPTWJaH3o");
        } else {
            mWebView.loadUrl(com.ixrirex.workapp.config.ApiEndpoints.DEFAULT_DOMAIN + "/check/publish/#/stepConsult?hideArrow=0");
        }

    }

    /**
     * Loads every requested URL itself and returns true, so links never leave this WebView.
     */
    private class UrlLoadingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    //状态栏适配
    @Override
    public void initImmersionBar() {
        // Tagged "web_tab", with white status and navigation bars and dark icons on both.
        ImmersionBar.with(this).addTag("web_tab")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white).init();
    }


}
