package com.ixrirex.workapp.callback;

/**
 * 任务领取奖励成功后的回调，TaskUtils 调用 onTimeChanged 并传入任务编号 taskNo。
 * <p>
 * 有的页面实现 onTimeChanged，有的实现 onResult(TodayRecommendListActivity)，
 * 所以两个方法都有默认实现：onTimeChanged 默认转给 onResult，实现任意一个即可收到回调。
 */
public interface TimeCallback {

    default void onTimeChanged(long taskNo) {
        onResult(taskNo);
    }

    default void onResult(long taskNo) {
    }
}
