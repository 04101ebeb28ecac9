/*
 * Keeps the state of one paged list: the items gathered so far, the items of the latest page, the
 * start offset and page counter, a has-more flag and a busy flag. A caller takes tryEnterLock and
 * calls prepareForNextPage to move the offset forward by one page. It then sends its request. On
 * success it hands the page to updateListInfo, which appends it, records it as the latest page,
 * sets has-more and clears the busy flag. On failure it calls rollbackOnFail and releaseLock.
 * While the offset is zero, updates start a fresh list instead of appending, so goToHead followed
 * by an update reloads from the top.
 */
package com.draralio.sdk.net.listinfo;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 该类简单的维护列表页的翻页及数据添加操作，为初始化完成列表页的请求提供数据保证
 */

public class ListPageInfo<T> {
    private static final String TAG = "ListPageInfo";

    /**
     * Every item received since the offset was last zero; null until the first non-null page
     * arrives, and null again after destroy.
     */
    private List<T> mDataList;
    /**
     * Only the items of the most recent update, refilled on each call.
     */
    private List<T> mDataPageList;
    private int mNumPerPage = 0;  // 每页多少条记录
    /**
     * Offset of the next request; mLastStart keeps the value it had before the latest
     * prepareForNextPage so rollbackOnFail can restore it.
     */
    private int mStart = 0;
    private int mLastStart = 0;//上一次的start
    /**
     * Set by each update; prepareForNextPage refuses to advance while it is false.
     */
    private boolean mHasMore = true;
    private boolean mIsBusy = false;

    /**
     * Page counter moved in step with mStart; destroy sets it to null.
     */
    private AtomicInteger mPage = new AtomicInteger(0);


    /**
     * 构造函数
     *
     * @param numPerPage 每页多少条记录
     */
    public ListPageInfo(int numPerPage) {
        mNumPerPage = numPerPage;
    }

    /**
     * A null page changes nothing. At offset zero a new list replaces the old one, so the first
     * page after construction or goToHead drops earlier items; at any other offset the page is
     * appended.
     */
    private void addMore(List<T> dataList) {
        if (dataList == null) {
            return;
        }
        if (mStart == 0 || mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(dataList);
    }

    /**
     * One list is reused and cleared each time, so a reference obtained from getDataPageList
     * changes on the next update; a null page leaves it empty.
     */
    private void setDataPageList(List<T> dataList) {
        if (mDataPageList == null) {
            mDataPageList = new ArrayList<>();
        }
        mDataPageList.clear();
        if (dataList != null) {
            mDataPageList.addAll(dataList);
        }
    }

    /**
     * 原则上不建议使用，仅提供给特殊情况使用；
     * 若使用则放置要注意与其他方式统一，需要注意操作的为引用变量
     * <p/>
     */
    public void addData(T t) {
        if (t == null) {
            return;
        }
        // Same rule as addMore: at offset zero each call starts a new list first, so repeated
        // calls at offset zero keep only the last item added.
        if (mStart == 0 || mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.add(t);
    }

    /**
     * Clears and drops the items and resets the offset and busy flag, but leaves mDataPageList,
     * the page size and has-more as they are.
     */
    public void destroy() {
        if (mDataList != null) {
            mDataList.clear();
            mDataList = null;
        }
        mStart = 0;
        mPage = null;
        mIsBusy = false;
    }

    public T firstItem() {
        if (mDataList == null || mDataList.size() == 0) {
            return null;
        }
        return mDataList.get(0);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public List<T> getDataPageList(){
        return mDataPageList;
    }

    public T getItem(int i) {
        if (mDataList != null && i >= 0 && i < mDataList.size()) {
            return mDataList.get(i);
        }
        return null;
    }

    public int getListLength() {
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    public int getNumPerPage() {
        return mNumPerPage;
    }

    public int getPage() {
        return mPage.intValue();
    }

    public int getStart() {
        return mStart;
    }

    public void goToHead() {
        mStart = 0;
        mPage.set(0);
        mHasMore = true;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public boolean isEmpty() {
        return mDataList == null || mDataList.size() == 0;
    }

    public T lastItem() {
        if (mDataList == null || mDataList.size() == 0) {
            return null;
        }
        return mDataList.get(mDataList.size() - 1);
    }

    /**
     * Example with 10 per page: start 20 and page 2 become lastStart 20, start 30 and page 3. Once
     * has-more is false it returns false and changes nothing.
     */
    public boolean prepareForNextPage() {
        if (hasMore()) {
            mLastStart = mStart;
            mStart = mStart + mNumPerPage;
            mPage.incrementAndGet();
            return true;
        } else {
            Log.i(TAG, "no more data");
            return false;
        }
    }

    public void releaseLock() {
        mIsBusy = false;
    }

    /**
     * 请求失败回滚状态
     */
    public void rollbackOnFail() {
        // Only one step back is possible, to the offset saved by the last prepareForNextPage. If
        // destroy has cleared the counter, a new one at zero is made instead of decrementing.
        mStart = mLastStart;
        if (mPage == null) {
            mPage = new AtomicInteger(0);
        } else {
            mPage.decrementAndGet();
        }
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }


    /**
     * Returns true and marks the list busy when no request is pending; returns false at once,
     * without waiting, while an earlier one has not finished.
     */
    public boolean tryEnterLock() {
        if (mIsBusy) {
            Log.i(TAG, "request not finish,please try after");
            return false;
        } else {
            mIsBusy = true;
            return true;
        }
    }

    public void updateListInfo(List<T> dataList, int total) {
        addMore(dataList);
        setDataPageList(dataList);
        // Example: 35 items held after appending and a total of 40 gives hasMore true; at 40 it
        // becomes false. The count covers every item since the offset was last zero.
        mHasMore = (getListLength() < total);//根据总数判断是否还有更多
        mIsBusy = false;
    }

    /**
     * Same as the other overload, but the caller decides has-more, for responses that report no
     * total.
     */
    public void updateListInfo(List<T> dataList, boolean hasMore) {
        addMore(dataList);
        setDataPageList(dataList);
        mHasMore = hasMore;
        mIsBusy = false;
    }
}
