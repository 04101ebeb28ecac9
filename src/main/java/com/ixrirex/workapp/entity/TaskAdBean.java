/*
 * Describes one ad record: adUrl, content, int id, a long taskNo, and createTime and updateTime
 * typed as Object. TaskDetailEntity keeps a list of these as its taskAd.
 */
package com.ixrirex.workapp.entity;

public class TaskAdBean {
    private String adUrl;
    private String content;
    /**
     * Typed as Object, so it accepts any value including null, a number or a string; callers must
     * check the runtime type before casting.
     */
    private Object createTime;
    private int id;
    /**
     * A long here, while TaskDetailEntity and TaskListEntity keep taskNo as a String, so matching
     * across them needs a conversion such as String.valueOf.
     */
    private long taskNo;
    private Object updateTime;

    public String getAdUrl() {
        return adUrl;
    }

    public String getContent() {
        return content;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public long getTaskNo() {
        return taskNo;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTaskNo(long taskNo) {
        this.taskNo = taskNo;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
