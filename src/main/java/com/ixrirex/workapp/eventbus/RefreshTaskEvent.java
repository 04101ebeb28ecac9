/*
 * Pairs a long task number with an int type whose defined codes are TASK_DONE (1) and
 * TASK_GET_REWARD (2). The constructor sets both fields, and setters can change them later.
 */
package com.ixrirex.workapp.eventbus;

public class RefreshTaskEvent {

    static public int TASK_DONE = 1;
    static public int TASK_GET_REWARD = 2;

    private long taskNo;
    private int type;

    public RefreshTaskEvent(long taskNo, int type) {
        this.taskNo = taskNo;
        this.type = type;
    }

    public long getTaskNo() {
        return taskNo;
    }

    public int getType() {
        return type;
    }

    public void setTaskNo(long taskNo) {
        this.taskNo = taskNo;
    }

    public void setType(int type) {
        this.type = type;
    }

}
