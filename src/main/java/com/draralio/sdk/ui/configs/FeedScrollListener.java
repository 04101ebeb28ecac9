package com.draralio.sdk.ui.configs;

/** 信息流滚动到顶部/底部时通知宿主 */
public interface FeedScrollListener {
    void onScrollTop();

    void onScrollBottom();
}
