/*
 * Mutable pair of a position and a task id with no constructor, so both start as 0 and null until
 * their setters run.
 */
package com.ixrirex.workapp.eventbus;

public class BottomSwitchEvent {

    private int position;
    private String taskId;

    public int getPosition() {
        return position;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}
