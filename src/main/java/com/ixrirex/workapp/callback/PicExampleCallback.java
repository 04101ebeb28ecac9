package com.ixrirex.workapp.callback;

import com.ixrirex.workapp.entity.PicExampleEntity;
import com.ixrirex.workapp.entity.TaskAdBean;

/**
 * 任务详情中示例图 / 任务步骤的操作回调
 */
public interface PicExampleCallback {

    /**
     * 选择(上传)示例图
     */
    void onPicExampleSelected(PicExampleEntity data);

    /**
     * 移除已选的示例图
     */
    void onPicExampleRemoved(PicExampleEntity data);

    /**
     * 点击任务步骤中的广告 / 链接
     */
    void onTaskAdSelected(TaskAdBean data);
}
