/*
 * Holds a version mark, a mark number and an enforcement flag through plain accessors. markNum is
 * a String, so as text "10" sorts before "9", and a numeric comparison needs parsing first.
 */
package com.ixrirex.workapp.entity;

/**
 * <p>
 * description：版本控制
 * </p>
 */
public class VersionControlEntity {    

    private String mark;
    private String markNum;
    private boolean isEnforcement;

    public boolean isEnforcement() {
        return isEnforcement;
    }

    public void setEnforcement(boolean enforcement) {
        isEnforcement = enforcement;
    }

    public String getMark() {
        return mark;
    }

    public String getMarkNum() {
        return markNum;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMarkNum(String markNum) {
        this.markNum = markNum;
    }

    @Override
    public String toString() {
        // Prints mark and markNum only, and isEnforcement does not appear in this text.
        return "VersionControlEntity{" +
                "mark='" + mark + '\'' +
                ", markNum='" + markNum + '\'' +
                '}';
    }
}
