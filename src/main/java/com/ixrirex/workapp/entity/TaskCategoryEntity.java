package com.ixrirex.workapp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务分类列表(/task/getTaskType/list)
 */
public class TaskCategoryEntity {

    /**
     * Never null through the getter, and the same list object is returned each time, so items
     * added by the caller stay in it.
     */
    private List<TaskCategoeyBean> taskTypeList;

    public List<TaskCategoeyBean> getTaskTypeList() {
        if (taskTypeList == null) {
            taskTypeList = new ArrayList<>();
        }
        return taskTypeList;
    }

    public void setTaskTypeList(List<TaskCategoeyBean> taskTypeList) {
        this.taskTypeList = taskTypeList;
    }

    /**
     * 一个任务分类
     */
    public static class TaskCategoeyBean {

        private int id;
        private String typeName;

        public TaskCategoeyBean() {
        }

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
