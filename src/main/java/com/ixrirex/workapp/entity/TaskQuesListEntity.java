/*
 * Holds a list of TaskQuesEntity entries with a message and an int status.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class TaskQuesListEntity {
    public List<TaskQuesEntity> data;
    public String message;
    public int status;
}
