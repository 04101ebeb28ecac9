/*
 * Wraps a list of UserRewardTaskListBean entries, each describing one task with its thumbnail,
 * title, award, remaining count, status, type, level, number and several int flags. Entries are
 * Serializable and can be passed on one by one; the wrapper is not, and it exposes its list only
 * through a getter.
 */
package com.ixrirex.workapp.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskListEntity {

    private ArrayList<UserRewardTaskListBean> userRewardTaskList;

    /**
     * Returns the stored ArrayList itself, or null if it was never filled, so loops over it must
     * check for null first.
     */
    public ArrayList<UserRewardTaskListBean> getUserRewardTaskList() {
        return userRewardTaskList;
    }

    /**
     * Static nested and Serializable; every field is a primitive or String except finishTime,
     * declared Object, whose runtime value must also be serializable for serialization of an entry
     * to succeed.
     */
    public static class UserRewardTaskListBean implements Serializable {

        private String adThumbnail;
        private String taskTitle;
        /**
         * A double here, while TaskBean.taskAward is an int; there is no setter for it.
         */
        private double taskAward;
        private int taskResidueNum;
        private Object finishTime;
        private int taskStatus;
        private String taskTypeName;
        /**
         * A String here, while TaskBean.taskLevel is an int.
         */
        private String taskLevel;
        /**
         * A String here, while TaskBean and TaskAdBean keep taskNo as a long.
         */
        private String taskNo;
        private int taskPublishType;
        private int isRecommend;
        private int isAutoEnd;  //是否支持自动审核
        private int showPlatform;  //是否显示对应平台，
        private int tsStatus;  //请求任务的状态
        private int awardType; //诚金类型

        public String getAdThumbnail() {
            return adThumbnail;
        }

        public int getAwardType() {
            return awardType;
        }

        public Object getFinishTime() {
            return finishTime;
        }

        /**
         * Returns the raw int, unlike isAutoEnd, which is turned into a boolean.
         */
        public int getIsRecommend() {
            return isRecommend;
        }

        public int getShowPlatform() {
            return showPlatform;
        }

        public double getTaskAward() {
            return taskAward;
        }

        public String getTaskLevel() {
            return taskLevel;
        }

        public String getTaskNo() {
            return taskNo;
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

        public String getTaskTypeName() {
            return taskTypeName;
        }

        /**
         * Turns the int flag into a boolean by testing > 0: 1 gives true, 0 or any negative value
         * gives false.
         */
        public boolean isAutoEnd() {
            return isAutoEnd > 0;
        }

        public void setAdThumbnail(String adThumbnail) {
            this.adThumbnail = adThumbnail;
        }

        public void setAwardType(int awardtype) {
            this.awardType = awardtype;
        }

        public void setFinishTime(Object finishTime) {
            this.finishTime = finishTime;
        }

        public void setIsAutoEnd(int isAutoEnd) {
            this.isAutoEnd = isAutoEnd;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setShowPlatform(int showPlatform) {
            this.showPlatform = showPlatform;
        }

        public void setTaskLevel(String taskLevel) {
            this.taskLevel = taskLevel;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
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

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        /**
         * A plain read of tsStatus, placed after the other accessors but working like them.
         */
        public int getTsStatus() {
            return tsStatus;
        }

        public void setTsStatus(int tsStatus) {
            this.tsStatus = tsStatus;
        }
    }
}
