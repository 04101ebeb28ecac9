/*
 * Holds a list of progress entries, each with three String fields and an int immediate.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class TaskQuesProgressListEntity {
    public List<TaskQuesProgressEntity> list;

    public static class TaskQuesProgressEntity {
        public String title, point, sTime;
        public int immediate;
    }
}
