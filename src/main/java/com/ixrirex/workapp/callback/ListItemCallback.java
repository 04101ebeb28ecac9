package com.ixrirex.workapp.callback;

import com.ixrirex.workapp.entity.TimeLineEntity;

/**
 * 任务时间线条目的点击 / 删除回调
 */
public interface ListItemCallback {

    void onItemClicked(TimeLineEntity.ListBean item);

    void onItemDeleted(TimeLineEntity.ListBean item);
}
