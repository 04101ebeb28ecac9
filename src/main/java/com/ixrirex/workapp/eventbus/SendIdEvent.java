package com.ixrirex.workapp.eventbus;

/**
 * 底部导航切换时转发的任务 id
 */
public class SendIdEvent {

    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
