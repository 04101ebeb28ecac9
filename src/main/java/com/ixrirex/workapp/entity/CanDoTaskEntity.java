/*
 * Task list data: the user's daily limit, level, total count and today's received count, plus a
 * list of task rows. The top level exposes only getters, so its values come from whatever fills
 * the private fields. Each task row is a mutable record with a getter and setter for each field, a
 * derived isAutoEnd check and a nullable task status.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class CanDoTaskEntity {

    private int userDailyTaskNum;
    private int userLevel;
    private int totalCount;
    private int userTodayReceiveTaskNum;
    /**
     * Null if never filled. The getter returns this same reference, so an empty list and a missing
     * one are different cases.
     */
    private List<UserTaskListDOListBean> userTaskListDOList;

    public int getUserDailyTaskNum() {
        return userDailyTaskNum;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUserTodayReceiveTaskNum() {
        return userTodayReceiveTaskNum;
    }

    public List<UserTaskListDOListBean> getUserTaskListDOList() {
        return userTaskListDOList;
    }

    /**
     * Its getters appear before its fields, but every getter reads the field of the same name
     * directly.
     */
    public static class UserTaskListDOListBean {

        public int getAwardType() {
            return awardType;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getTaskLevel() {
            return taskLevel;
        }

        public int getUserId() {
            return userId;
        }

        public int getIsAutoEnd() {
            return isAutoEnd;
        }

        public int getShowPlatform() {
            return showPlatform;
        }

        public double getTaskAward() {
            return taskAward;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public int getTaskTypeId() {
            return taskTypeId;
        }

        public int getTaskPublishType() {
            return taskPublishType;
        }

        /**
         * The task number is a long, so code that stores it in an int may truncate it.
         */
        public long getTaskNo() {
            return taskNo;
        }

        /**
         * Returns the boxed field, which stays null until setTaskStatus is called, so a caller
         * that unboxes it must handle null first.
         */
        public Integer getTaskStatus() {
            return taskStatus;
        }

        public int getTaskResidueNum() {
            return taskResidueNum;
        }

        private int awardType;
        private String taskTitle;
        private String finishTime;
        private String taskLevel;
        private int userId;
        private int isAutoEnd;
        private int showPlatform;
        /**
         * The award is a double, so an exact equality test on it can fail for decimal values.
         */
        private double taskAward;
        private int isRecommend;
        private String taskTypeName;
        private int taskTypeId;
        private int taskPublishType;
        private long taskNo;
        private Integer taskStatus;
        private int taskResidueNum;
        private String adThumbnail;// 广告图片

        public String getAdThumbnail() {
            return adThumbnail;
        }

        public void setAdThumbnail(String adThumbnail) {
            this.adThumbnail = adThumbnail;
        }

        /**
         * Any positive value counts as true, so 1 and 2 both give true, while 0 and negatives give
         * false. getIsAutoEnd still returns the raw int.
         */
        public boolean isAutoEnd() {
            return isAutoEnd > 0;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setTaskLevel(String taskLevel) {
            this.taskLevel = taskLevel;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setIsAutoEnd(int isAutoEnd) {
            this.isAutoEnd = isAutoEnd;
        }

        public void setShowPlatform(int showPlatform) {
            this.showPlatform = showPlatform;
        }

        public void setTaskAward(double taskAward) {
            this.taskAward = taskAward;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public void setTaskTypeId(int taskTypeId) {
            this.taskTypeId = taskTypeId;
        }

        public void setTaskPublishType(int taskPublishType) {
            this.taskPublishType = taskPublishType;
        }

        public void setTaskNo(long taskNo) {
            this.taskNo = taskNo;
        }

        /**
         * Takes a primitive, which is autoboxed into the Integer field, so this setter can never
         * put the field back to null.
         */
        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setTaskResidueNum(int taskResidueNum) {
            this.taskResidueNum = taskResidueNum;
        }
    }
}
