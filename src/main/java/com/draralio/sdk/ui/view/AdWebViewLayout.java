package com.draralio.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** 广告的 HTML 封面（conf.html_cover）：铺满的网页视图，只展示，不接收点击 */
public class AdWebViewLayout extends FrameLayout {

    private WebView webView;

    public AdWebViewLayout(Context context) {
        super(context);
    }

    public AdWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebData(String html) {
        if (webView == null) {
            webView = new WebView(getContext());
            webView.setClickable(false);
            webView.setFocusable(false);
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }

    /** 点击交给外层的广告视图 */
    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return true;
    }
}
