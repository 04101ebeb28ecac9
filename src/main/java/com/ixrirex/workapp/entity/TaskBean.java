/*
 * Holds the full record of one task as mutable fields, with a getter and setter per field and no
 * logic between them. Values mix strings, ints, a double taskAmount, a long taskNo, a list of
 * strings and several Object-typed fields whose runtime type is known only when read.
 * TaskDetailEntity holds one of these as its task.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class TaskBean {
    private String adName;
    private String adPhone;
    private String adThumbnail;
    private String anDownloadUrl;
    private String applicationConditions;
    /**
     * createTime, createUser, goldRmbProportion, jsonTaskAd, platformIncome, startTime,
     * taskBackCommission and taskLevelBackProportion are all Object, so each may hold null or any
     * type; test with instanceof before casting.
     */
    private Object createTime;
    private Object createUser;
    /**
     * endTime and endTimeStr are two separate strings stored as given, with no parsing or link
     * kept between them.
     */
    private String endTime;
    private String endTimeStr;
    private Object goldRmbProportion;
    private int id;
    /**
     * A raw int; TaskListEntity's bean turns its own isAutoEnd into a boolean, but this class
     * returns the number unchanged.
     */
    private int isAutoEnd;
    private Object jsonTaskAd;
    /**
     * The only list field; its getter returns the stored list itself, so a caller's edits change
     * this bean.
     */
    private List<String> jsonValidationMsg;
    private int overdueTime;
    private int platformBrokerage;
    private Object platformIncome;
    private int readNum;
    private Object startTime;
    private int stayTime;
    /**
     * The only double field, while taskAward and platformBrokerage are ints.
     */
    private double taskAmount;
    private int taskAward;
    private int taskAwardType;
    private Object taskBackCommission;
    /**
     * taskDone and taskTotal are independent ints; nothing here keeps one within the other.
     */
    private int taskDone;
    private int taskLevel;
    private Object taskLevelBackProportion;
    /**
     * A long, while TaskDetailEntity keeps its own taskNo as a String beside this bean.
     */
    private long taskNo;
    private int taskStatus;
    /**
     * Field and accessors use the spelling taskTittle, so code reading the title calls
     * getTaskTittle.
     */
    private String taskTittle;
    private int taskTotal;
    private int taskTypeId;
    private String taskTypeName;
    /**
     * A String, unlike createTime, which is an Object.
     */
    private String updateTime;
    private String validationWay;


    public String getAdName() {
        return adName;
    }

    public String getAdPhone() {
        return adPhone;
    }

    public String getAdThumbnail() {
        return adThumbnail;
    }

    public String getAnDownloadUrl() {
        return anDownloadUrl;
    }

    public String getApplicationConditions() {
        return applicationConditions;
    }

    /**
     * Returns Object, so a caller must check the runtime type before using it as a date or a
     * string.
     */
    public Object getCreateTime() {
        return createTime;
    }

    public Object getCreateUser() {
        return createUser;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public Object getGoldRmbProportion() {
        return goldRmbProportion;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the raw flag; callers compare it against 0 themselves.
     */
    public int getIsAutoEnd() {
        return isAutoEnd;
    }

    public Object getJsonTaskAd() {
        return jsonTaskAd;
    }

    public List<String> getJsonValidationMsg() {
        return jsonValidationMsg;
    }

    public int getOverdueTime() {
        return overdueTime;
    }

    public int getPlatformBrokerage() {
        return platformBrokerage;
    }

    public Object getPlatformIncome() {
        return platformIncome;
    }

    public int getReadNum() {
        return readNum;
    }

    public Object getStartTime() {
        return startTime;
    }

    public int getStayTime() {
        return stayTime;
    }

    public double getTaskAmount() {
        return taskAmount;
    }

    public int getTaskAward() {
        return taskAward;
    }

    public int getTaskAwardType() {
        return taskAwardType;
    }

    public Object getTaskBackCommission() {
        return taskBackCommission;
    }

    public int getTaskDone() {
        return taskDone;
    }

    public int getTaskLevel() {
        return taskLevel;
    }

    public Object getTaskLevelBackProportion() {
        return taskLevelBackProportion;
    }

    public long getTaskNo() {
        return taskNo;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskTittle() {
        return taskTittle;
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    public int getTaskTypeId() {
        return taskTypeId;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValidationWay() {
        return validationWay;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdPhone(String adPhone) {
        this.adPhone = adPhone;
    }

    public void setAdThumbnail(String adThumbnail) {
        this.adThumbnail = adThumbnail;
    }

    public void setAnDownloadUrl(String anDownloadUrl) {
        this.anDownloadUrl = anDownloadUrl;
    }

    public void setApplicationConditions(String applicationConditions) {
        this.applicationConditions = applicationConditions;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(Object createUser) {
        this.createUser = createUser;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setGoldRmbProportion(Object goldRmbProportion) {
        this.goldRmbProportion = goldRmbProportion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAutoEnd(int isAutoEnd) {
        this.isAutoEnd = isAutoEnd;
    }

    public void setJsonTaskAd(Object jsonTaskAd) {
        this.jsonTaskAd = jsonTaskAd;
    }

    /**
     * Stores the reference without copying, so later changes to the caller's list show through
     * getJsonValidationMsg.
     */
    public void setJsonValidationMsg(List<String> jsonValidationMsg) {
        this.jsonValidationMsg = jsonValidationMsg;
    }

    public void setOverdueTime(int overdueTime) {
        this.overdueTime = overdueTime;
    }

    public void setPlatformBrokerage(int platformBrokerage) {
        this.platformBrokerage = platformBrokerage;
    }

    public void setPlatformIncome(Object platformIncome) {
        this.platformIncome = platformIncome;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    /**
     * Takes an int and widens it into the double field, so 12 is stored as 12.0 and a fractional
     * amount such as 12.5 cannot be passed through this setter.
     */
    public void setTaskAmount(int taskAmount) {
        this.taskAmount = taskAmount;
    }

    public void setTaskAward(int taskAward) {
        this.taskAward = taskAward;
    }

    public void setTaskAwardType(int taskAwardType) {
        this.taskAwardType = taskAwardType;
    }

    public void setTaskBackCommission(Object taskBackCommission) {
        this.taskBackCommission = taskBackCommission;
    }

    public void setTaskDone(int taskDone) {
        this.taskDone = taskDone;
    }

    public void setTaskLevel(int taskLevel) {
        this.taskLevel = taskLevel;
    }

    public void setTaskLevelBackProportion(Object taskLevelBackProportion) {
        this.taskLevelBackProportion = taskLevelBackProportion;
    }

    public void setTaskNo(long taskNo) {
        this.taskNo = taskNo;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTittle(String taskTittle) {
        this.taskTittle = taskTittle;
    }

    public void setTaskTotal(int taskTotal) {
        this.taskTotal = taskTotal;
    }

    public void setTaskTypeId(int taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidationWay(String validationWay) {
        this.validationWay = validationWay;
    }
}
