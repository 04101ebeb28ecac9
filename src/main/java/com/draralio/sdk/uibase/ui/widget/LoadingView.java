package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draralio.sdk.ui.R;

/**
 * 整页的加载状态：加载中 / 无网络（点击重试）/ 请求过于频繁；DISMISS 即隐藏。
 */
public class LoadingView extends FrameLayout {

    public enum Type {LOADING, NONET, FREQUENTLY, DISMISS}

    public interface OnRetryListener {
        void onRetry();
    }

    private final TextView text;
    private Type type;
    private OnRetryListener retryListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == Type.NONET && retryListener != null) retryListener.onRetry();
            }
        });
    }

    public void show() {
        show(Type.LOADING);
    }

    public void show(Type type) {
        if (type == Type.DISMISS) {
            dismiss();
            return;
        }
        this.type = type;
        setVisibility(VISIBLE);
        if (type == Type.LOADING) text.setText(R.string.yl_loading);
        else if (type == Type.FREQUENTLY) text.setText(R.string.yl_loading_frequently);
        else text.setText(R.string.yl_loading_nonet);
    }

    public void dismiss() {
        type = Type.DISMISS;
        setVisibility(GONE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }
}
