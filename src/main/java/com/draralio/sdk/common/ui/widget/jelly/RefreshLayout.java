package com.draralio.sdk.common.ui.widget.jelly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包住一个可滚动的列表：列表已在顶部时下拉触发 onRefresh，已在底部时上拉触发 onLoadMore；
 * 触发后直到 close() 前不再触发。
 */
public class RefreshLayout extends FrameLayout {

    private OnRefreshListener listener;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }

    /** 结束刷新/加载 */
    public void close() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !loading && listener != null && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            View target = getChildAt(0);
            if (dy > touchSlop && refreshEnable && !target.canScrollVertically(-1)) {
                loading = true;
                listener.onRefresh();
            } else if (dy < -touchSlop && loadMoreEnable && !target.canScrollVertically(1)) {
                loading = true;
                listener.onLoadMore();
            }
        }
        return false;
    }
}
