/*
 * Combines one TaskBean with its list of TaskAdBean ads and per-user data on the task: remaining
 * count, review time, the user's task status, validation content and validation messages. Getters
 * hand back the stored objects and lists themselves, so edits through them change this entity.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class TaskDetailEntity {

    private TaskBean task;
    private List<TaskAdBean> taskAd;
    /**
     * A String, while TaskBean.taskNo is a long; the two are stored separately and not kept in
     * step.
     */
    private String taskNo;
    private int taskResidueNum;
    private int taskReviewTime;
    /**
     * A String, whereas TaskBean.taskStatus is an int, so the two cannot be compared directly.
     */
    private String userTaskStatus;
    private String userValidationContent;
    /**
     * Holds strings like TaskBean.jsonValidationMsg; neither list is copied on get or set.
     */
    private List<String> userValidationMsgList;

    public TaskBean getTask() {
        return task;
    }

    public List<TaskAdBean> getTaskAd() {
        return taskAd;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public int getTaskResidueNum() {
        return taskResidueNum;
    }

    public int getTaskReviewTime() {
        return taskReviewTime;
    }

    public String getUserTaskStatus() {
        return userTaskStatus;
    }

    public String getUserValidationContent() {
        return userValidationContent;
    }

    public List<String> getUserValidationMsgList() {
        return userValidationMsgList;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public void setTaskAd(List<TaskAdBean> taskAd) {
        this.taskAd = taskAd;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public void setTaskResidueNum(int taskResidueNum) {
        this.taskResidueNum = taskResidueNum;
    }

    public void setTaskReviewTime(int taskReviewTime) {
        this.taskReviewTime = taskReviewTime;
    }

    public void setUserTaskStatus(String userTaskStatus) {
        this.userTaskStatus = userTaskStatus;
    }

    public void setUserValidationContent(String userValidationContent) {
        this.userValidationContent = userValidationContent;
    }

    public void setUserValidationMsgList(List<String> userValidationMsgList) {
        this.userValidationMsgList = userValidationMsgList;
    }
}
