package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** 网页视图：滚动时回报滚动距离和已滚动到的比例（0-1） */
public class VideoEnabledWebView extends WebView {

    public interface onScrollListener {
        void hasScrolledPercent(float percent);

        void hasScrolled(int scrollY);
    }

    private onScrollListener mOnScrollListener;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(onScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener == null) {
            return;
        }
        mOnScrollListener.hasScrolled(t);
        float range = getContentHeight() * getScale() - getHeight();
        if (range > 0) {
            mOnScrollListener.hasScrolledPercent(Math.min(1f, t / range));
        }
    }
}
