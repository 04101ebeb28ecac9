/*
 * Holds one page of task-progress data: a count, a list of TaskProgressEntity entries and a
 * shareGold number, each with a plain getter and setter. Each TaskProgressEntity carries one
 * task's fields and its own list of ReviewsBean records, so the data nests three levels deep:
 * wrapper, task entry, review. No method computes or checks anything. Every getter returns its
 * field as stored and every setter overwrites it, so null lists and zero numbers pass through
 * unchanged.
 */
package com.ixrirex.workapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * description：任务进程
 * </p>
 */
public class TaskProgressListEntity {  
    /**
     * Stored apart from list, and nothing here keeps it equal to list.size(), so a total of 50
     * with a 10-item list is a valid state. Callers paging through tasks should read this value
     * rather than count entries.
     */
    int total;
    /**
     * Package-private like total and shareGold, so code in the same package can read or replace it
     * without the accessors. It is null until setList is called.
     */
    List<TaskProgressEntity> list;
    /**
     * An int that reads 0 when never set, so 0 cannot be told apart from an absent value.
     */
    int shareGold;

    /**
     * Static nested class, so it can be created without a TaskProgressListEntity instance. It
     * implements Serializable, and serializing it succeeds at runtime only if the values in its
     * Object fields and its reviews list are themselves serializable.
     */
    public static class TaskProgressEntity implements Serializable {
 
        private String adThumbnail;
        private String createTi;
        /**
         * Typed Object, like finishTime and submitTime, so the setters accept any value and
         * readers must check the runtime type before casting. It is a separate field from the
         * String createTi.
         */
        private Object createTime;
        private String endTime;
        private Object finishTime;
        /**
         * Like isAutoEnd, isRecommend, taskStatus and tsStatus, this is an int rather than a
         * boolean, and it reads 0 when unset.
         */
        private int haveNewPass;
        private int id;
        private int isAutoEnd;
        private int isRecommend;
        /**
         * Holds this task's review records. It is null until setReviews runs, so check for null
         * before iterating.
         */
        private List<ReviewsBean> reviews;
        private int showPlatform;
        private Object submitTime;
        private int taskAward;
        private int taskGold;  
        private int taskId; 
        private double taskMoney; 
        /**
         * A String here, while ReviewsBean.taskNo is an int, so matching a review to its task
         * needs a conversion such as Integer.parseInt on this value.
         */
        private String taskNo; 
        private long taskNum; 
        private String taskPlatform; 
        private int taskPublishType; 
        private int taskResidueNum;
        private int taskStatus; 
        private String taskTitle; 
        /**
         * Independent of taskTitle: each has its own getter and setter, and setting one never
         * changes the other. Code that reads a title must choose which field it relies on.
         */
        private String taskTittle; 
        private int taskType; 
        private String taskTypeNameStr;
        private long time; 
        private int tsStatus;  
        private String type; 
        private String typeName;
        /**
         * A long, whereas ReviewsBean.userId is an int, so comparing the two widens the int to
         * long.
         */
        private long userId; 
        private String validationContent;

        public String getAdThumbnail() {
            return adThumbnail;
        }

        public String getCreateTi() {
            return createTi;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public Object getFinishTime() {
            return finishTime;
        }

        public int getHaveNewPass() {
            return haveNewPass;
        }

        public int getId() {
            return id;
        }

        public int getIsAutoEnd() {
            return isAutoEnd;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        /**
         * Returns the stored list reference itself, so adding or removing items through it changes
         * this entity's reviews.
         */
        public List<ReviewsBean> getReviews() {
            return reviews;
        }

        public int getShowPlatform() {
            return showPlatform;
        }

        public Object getSubmitTime() {
            return submitTime;
        }

        public int getTaskAward() {
            return taskAward;
        }

        public int getTaskGold() {
            return taskGold;
        }

        public int getTaskId() {
            return taskId;
        }

        public double getTaskMoney() {
            return taskMoney;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public long getTaskNum() {
            return taskNum;
        }

        public String getTaskPlatform() {
            return taskPlatform;
        }

        public int getTaskPublishType() {
            return taskPublishType;
        }

        public int getTaskResidueNum() {
            return taskResidueNum;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getTaskTittle() {
            return taskTittle;
        }

        public int getTaskType() {
            return taskType;
        }

        public String getTaskTypeNameStr() {
            return taskTypeNameStr;
        }

        public long getTime() {
            return time;
        }

        public int getTsStatus() {
            return tsStatus;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public long getUserId() {
            return userId;
        }

        public String getValidationContent() {
            return validationContent;
        }

        public void setAdThumbnail(String adThumbnail) {
            this.adThumbnail = adThumbnail;
        }

        public void setCreateTi(String createTi) {
            this.createTi = createTi;
        }

        /**
         * Stores whatever object is passed, including null, with no conversion.
         */
        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFinishTime(Object finishTime) {
            this.finishTime = finishTime;
        }

        public void setHaveNewPass(int haveNewPass) {
            this.haveNewPass = haveNewPass;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAutoEnd(int isAutoEnd) {
            this.isAutoEnd = isAutoEnd;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setReviews(List<ReviewsBean> reviews) {
            this.reviews = reviews;
        }

        public void setShowPlatform(int showPlatform) {
            this.showPlatform = showPlatform;
        }

        public void setSubmitTime(Object submitTime) {
            this.submitTime = submitTime;
        }

        public void setTaskAward(int taskAward) {
            this.taskAward = taskAward;
        }

        public void setTaskGold(int taskGold) {
            this.taskGold = taskGold;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setTaskMoney(double taskMoney) {
            this.taskMoney = taskMoney;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }

        public void setTaskNum(long taskNum) {
            this.taskNum = taskNum;
        }

        public void setTaskPlatform(String taskPlatform) {
            this.taskPlatform = taskPlatform;
        }

        public void setTaskPublishType(int taskPublishType) {
            this.taskPublishType = taskPublishType;
        }

        public void setTaskResidueNum(int taskResidueNum) {
            this.taskResidueNum = taskResidueNum;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public void setTaskTittle(String taskTittle) {
            this.taskTittle = taskTittle;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public void setTaskTypeNameStr(String taskTypeNameStr) {
            this.taskTypeNameStr = taskTypeNameStr;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTsStatus(int tsStatus) {
            this.tsStatus = tsStatus;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setValidationContent(String validationContent) {
            this.validationContent = validationContent;
        }

        /**
         * Static nested record for one review of a task, also Serializable. Some of its fields
         * share names with TaskProgressEntity fields but not their types: taskNo and userId are
         * ints here, and createTime is an Object while reviewTime is a String.
         */
        public static class ReviewsBean implements Serializable{

            private Object createTime;
            private int id;
            private String remark;
            private String reviewTime;
            private int taskNo;
            private int taskStatus;
            private int userId;

            public Object getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getRemark() {
                return remark;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public int getTaskNo() {
                return taskNo;
            }

            public int getTaskStatus() {
                return taskStatus;
            }

            public int getUserId() {
                return userId;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public void setTaskNo(int taskNo) {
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

    /**
     * Returns the same list object the field holds, not a copy. It is null until setList or
     * same-package code assigns it.
     */
    public List<TaskProgressEntity> getList() {
        return list;
    }

    public int getShareGold() {
        return shareGold;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<TaskProgressEntity> list) {
        this.list = list;
    }

    public void setShareGold(int shareGold) {
        this.shareGold = shareGold;
    }

    /**
     * Overwrites the count without touching list, so after filtering list the caller must update
     * total separately if the two should agree.
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
