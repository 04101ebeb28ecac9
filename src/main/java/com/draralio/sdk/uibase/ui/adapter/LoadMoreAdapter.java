package com.draralio.sdk.uibase.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 在内层列表后加 LoadMoreView；绑定到距末尾 preLoadNum 项以内时请求下一页。
 */
public class LoadMoreAdapter extends WrapperAdapter {

    private static final int TYPE_FOOTER = -20000;

    /** load(status)：1 加载中，2 没有更多，3 隐藏尾部 */
    public interface OnLoadMoreListener {
        boolean hasMoreData();

        void load(int status);

        boolean noData();

        void onLoadMoreRequested();
    }

    private final LoadMoreView loadMoreView;
    private OnLoadMoreListener listener;
    private int preLoadNum;
    private boolean loading;

    public LoadMoreAdapter(RecyclerView.Adapter adapter, LoadMoreView loadMoreView) {
        super(adapter);
        this.loadMoreView = loadMoreView;
        // 列表数据有变化（新的一页到达或刷新）后才允许再次请求
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loading = false;
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setPreLoadNum(int preLoadNum) {
        this.preLoadNum = preLoadNum;
    }

    @Override
    protected boolean isOwnItem(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() == TYPE_FOOTER;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == inner.getItemCount()) return TYPE_FOOTER;
        return inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (loadMoreView.getParent() instanceof ViewGroup) ((ViewGroup) loadMoreView.getParent()).removeView(loadMoreView);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(loadMoreView) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
        if (position >= inner.getItemCount() - preLoadNum) checkLoadMore();
    }

    private void checkLoadMore() {
        if (listener == null || loading) return;
        if (listener.noData()) {
            listener.load(3);
        } else if (listener.hasMoreData()) {
            loading = true;
            listener.load(1);
            listener.onLoadMoreRequested();
        } else {
            listener.load(2);
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + 1;
    }
}
