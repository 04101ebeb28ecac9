package com.ixrirex.workapp.eventbus;

/**
 * 把活动(任务)id 传给任务页(粘性事件)
 */
public class SendActivityIdEvent {

    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
