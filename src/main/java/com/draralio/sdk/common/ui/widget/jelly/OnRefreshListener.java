package com.draralio.sdk.common.ui.widget.jelly;

public interface OnRefreshListener {
    /** 在顶部下拉 */
    void onRefresh();

    /** 在底部上拉 */
    void onLoadMore();
}
