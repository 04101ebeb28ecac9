/*
 * Holds a task name and type name with a list of ListBean entries, each a timestamped step with a
 * status and remark. All members are plain getters and setters. Nothing here orders the list, so
 * entries keep whatever order setList was given.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class TimeLineEntity {

    private String taskName;
    private String typeName;
    /**
     * Null until setList is called, and the getter returns this same reference.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public static class ListBean {

        private String createTime;
        /**
         * A long, while createTime and reviewTime are Strings, so comparing deadTime with either
         * one needs the string parsed first.
         */
        private long deadTime;
        /**
         * Typed Object, so setId accepts any value and callers must check its runtime type before
         * casting it to a number or string.
         */
        private Object id;
        private String remark;
        private String reviewTime;
        /**
         * A long here, unlike the int taskNo in TaskProgressEntity.ReviewsBean.
         */
        private long taskNo;
        private int taskStatus;
        private int userId;

        public String getCreateTime() {
            return createTime;
        }

        public long getDeadTime() {
            return deadTime;
        }

        public Object getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public long getTaskNo() {
            return taskNo;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeadTime(long deadTime) {
            this.deadTime = deadTime;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public void setTaskNo(long taskNo) {
            this.taskNo = taskNo;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
