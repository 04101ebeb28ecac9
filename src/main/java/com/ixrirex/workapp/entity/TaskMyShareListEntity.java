/*
 * Holds a list of TaskSharedBean entries and a separate unRemarkCount; each entry records one
 * shared task with its receiver, ids, title, thumbnail, type, award figures, an isRemark flag and
 * a remark text. Nothing here recomputes the count from the isRemark flags, so the two can
 * disagree when only one is updated.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class TaskMyShareListEntity {

    /**
     * Package-private, unlike the private count, so classes in this package may read or replace
     * the list directly as well as through getList and setList.
     */
    List<TaskSharedBean> list;

    private int unRemarkCount;

    public List<TaskSharedBean> getList() {
        return list;
    }

    public int getUnRemarkCount() {
        return unRemarkCount;
    }

    public void setList(List<TaskSharedBean> list) {
        this.list = list;
    }

    public void setUnRemarkCount(int unRemarkCount) {
        this.unRemarkCount = unRemarkCount;
    }

    /**
     * Static nested, so entries can be built without an outer TaskMyShareListEntity.
     */
    public static class TaskSharedBean {

        private String taskReceiver; //享受直享的用户
        private String enjoyId;
        /**
         * Spelled taskTittle as in TaskBean, while TaskListEntity's bean uses taskTitle; the
         * accessor names follow each field.
         */
        private String taskTittle;
        private String adThumbnail;
        private String taskTypeName;
        private int showPlatform;
        private int enjoyAward; //直享后的当前获得额奖励额
        private int isRemark; //1 已回复，0 需要回复
        /**
         * An int like enjoyAward; both are stored as given, with no sum or difference worked out
         * here.
         */
        private int award; //直享用户享受到的普通直享任务奖励
        private String remark;

        public String getAdThumbnail() {
            return adThumbnail;
        }

        public int getAward() {
            return award;
        }

        public int getEnjoyAward() {
            return enjoyAward;
        }

        public String getEnjoyId() {
            return enjoyId;
        }

        /**
         * Returns the raw int; no boolean helper wraps it, so callers compare it against the
         * values noted on the field.
         */
        public int getIsRemark() {
            return isRemark;
        }

        public String getRemark() {
            return remark;
        }

        public int getShowPlatform() {
            return showPlatform;
        }

        public String getTaskReceiver() {
            return taskReceiver;
        }

        public String getTaskTittle() {
            return taskTittle;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public void setAdThumbnail(String adThumbnail) {
            this.adThumbnail = adThumbnail;
        }

        public void setAward(int award) {
            this.award = award;
        }

        public void setEnjoyAward(int enjoyAward) {
            this.enjoyAward = enjoyAward;
        }

        public void setEnjoyId(String enjoyId) {
            this.enjoyId = enjoyId;
        }

        public void setIsRemark(int isRemark) {
            this.isRemark = isRemark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShowPlatform(int showPlatform) {
            this.showPlatform = showPlatform;
        }

        public void setTaskReceiver(String taskReceiver) {
            this.taskReceiver = taskReceiver;
        }

        public void setTaskTittle(String taskTittle) {
            this.taskTittle = taskTittle;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }
    }
}
