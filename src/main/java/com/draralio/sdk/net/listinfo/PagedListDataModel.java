package com.draralio.sdk.net.listinfo;

import java.util.List;

/**
 * 分页数据模型：子类在 doQueryData() 里发请求，结果经 setRequestResult + sendPageData 交给 handler。
 */
public abstract class PagedListDataModel<T> {

    protected ListPageInfo<T> mListPageInfo;
    private PagedListDataHandler<T> mPageListDataHandler;

    public interface PagedListDataHandler<T> {
        void onPageDataLoaded(ListPageInfo<T> listPageInfo, ExtraInfo extraInfo);
    }

    protected abstract void doQueryData();

    public void setPageListDataHandler(PagedListDataHandler<T> handler) {
        mPageListDataHandler = handler;
    }

    public ListPageInfo<T> getListPageInfo() {
        return mListPageInfo;
    }

    /** 从第一页开始 */
    public void queryFirstPage() {
        mListPageInfo.goToHead();
        doQueryData();
    }

    /** 下一页；没有更多时不请求 */
    public void queryNextPage() {
        if (mListPageInfo.prepareForNextPage()) {
            doQueryData();
        }
    }

    protected void setRequestResult(List<T> list, boolean hasMore) {
        mListPageInfo.updateListInfo(list, hasMore);
    }

    protected void sendPageData() {
        sendPageData(null);
    }

    protected void sendPageData(ExtraInfo extraInfo) {
        if (mPageListDataHandler != null) {
            mPageListDataHandler.onPageDataLoaded(mListPageInfo, extraInfo);
        }
    }
}
