/*
 * One entry in a gold history, holding descriptive text, an int gold amount, a status code and a
 * time string.
 */
package com.ixrirex.workapp.entity;

public class GoldListInfo {

    private String content;
    private int gold;
    /**
     * createTime, id and userId are typed Object, so they accept any value kind, and callers must
     * check the actual type before casting.
     */
    private Object createTime;
    private Object id;
    private Object userId;
    /**
     * A string time held alongside the untyped createTime.
     */
    private String time;
    /**
     * A bare int status code that reads 0 when unset; its meaning lies with the code that reads
     * it.
     */
    private int goldStatus;

    public String getContent() {
        return content;
    }

    public int getGold() {
        return gold;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public Object getId() {
        return id;
    }

    public Object getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public int getGoldStatus() {
        return goldStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setGoldStatus(int goldStatus) {
        this.goldStatus = goldStatus;
    }
}
