package com.draralio.sdk.uibase.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draralio.sdk.ui.R;

/**
 * 列表尾部的加载状态：加载中 / 没有更多 / 网络错误（点击重试）。
 */
public class LoadMoreView extends FrameLayout {

    public enum Type {LOADING, NODATA, NONET}

    public interface ClickListener {
        void onClick();
    }

    private final TextView text;
    private Type type;
    private ClickListener clickListener;

    public LoadMoreView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有网络错误时点击才重试
                if (type == Type.NONET && clickListener != null) clickListener.onClick();
            }
        });
        dismiss();
    }

    public void show(Type type) {
        this.type = type;
        setVisibility(VISIBLE);
        if (type == Type.LOADING) text.setText(R.string.yl_load_more_loading);
        else if (type == Type.NODATA) text.setText(R.string.yl_load_more_nodata);
        else text.setText(R.string.yl_load_more_nonet);
    }

    public void dismiss() {
        type = null;
        setVisibility(GONE);
    }

    public void setClickLisener(ClickListener listener) {
        this.clickListener = listener;
    }
}
