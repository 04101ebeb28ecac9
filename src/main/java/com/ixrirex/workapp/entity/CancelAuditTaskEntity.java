/*
 * Holds a single int taskStatus, which is 0 until it is set.
 */
package com.ixrirex.workapp.entity;

public class CancelAuditTaskEntity {

    private int taskStatus;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
}
