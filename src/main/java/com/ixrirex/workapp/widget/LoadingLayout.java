package com.ixrirex.workapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * <pre>
 *     desc   : 加载状态布局(加载中 / 内容 / 空数据 / 错误)
 * </pre>
 * 布局文件里写在它里面的子 View 就是内容。初始为"加载中"：内容照常显示，上面盖一个不拦截触摸的
 * 进度条；空数据和错误状态会隐藏内容(INVISIBLE，不影响 WebView 等继续加载)。
 */
public class LoadingLayout extends FrameLayout {

    private static final int STATE_LOADING = 0;
    private static final int STATE_CONTENT = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "加载失败";

    private ProgressBar loadingView;
    private TextView emptyView;
    private TextView errorView;
    private int state = STATE_LOADING;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new ProgressBar(context);
        emptyView = createTextView(context, EMPTY_TEXT);
        errorView = createTextView(context, ERROR_TEXT);
    }

    private TextView createTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        // 空数据 / 错误页盖住整个布局并拦截触摸
        textView.setClickable(true);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 在 XML 子 View 之后添加，保证状态 View 显示在内容上面
        ensureStateViews();
        applyState();
    }

    private void ensureStateViews() {
        if (loadingView.getParent() == null) {
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (emptyView.getParent() == null) {
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (errorView.getParent() == null) {
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    public void showError(String msg) {
        errorView.setText(msg == null || msg.isEmpty() ? ERROR_TEXT : msg);
        setState(STATE_ERROR);
    }

    /**
     * 加载完成：只有仍在"加载中"时才切换到内容，已经显示的空数据 / 错误状态保持不变
     */
    public void finishLoading() {
        if (state == STATE_LOADING) {
            setState(STATE_CONTENT);
        }
    }

    private void setState(int newState) {
        state = newState;
        ensureStateViews();
        applyState();
    }

    private void applyState() {
        boolean contentVisible = state == STATE_LOADING || state == STATE_CONTENT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                continue;
            }
            child.setVisibility(contentVisible ? View.VISIBLE : View.INVISIBLE);
        }
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        if (state != STATE_CONTENT) {
            // 后加入的内容 View 不能盖住状态 View
            View top = state == STATE_LOADING ? loadingView : state == STATE_EMPTY ? emptyView : errorView;
            top.bringToFront();
        }
    }

    private boolean isStateView(View view) {
        return view == loadingView || view == emptyView || view == errorView;
    }
}
