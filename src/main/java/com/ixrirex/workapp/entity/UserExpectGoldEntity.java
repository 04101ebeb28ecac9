/*
 * Holds gold amounts for the previous and current month as Strings, so callers must parse them
 * before any arithmetic. Both stay null until their setters run.
 */
package com.ixrirex.workapp.entity;

/**
 * <p>
 * description：预计金币
 * </p>
 */
public class UserExpectGoldEntity {      

    private String beforeMonthGold;
    private String nowMonthGold;

    public String getBeforeMonthGold() {
        return beforeMonthGold;
    }

    public String getNowMonthGold() {
        return nowMonthGold;
    }

    public void setBeforeMonthGold(String beforeMonthGold) {
        this.beforeMonthGold = beforeMonthGold;
    }

    public void setNowMonthGold(String nowMonthGold) {
        this.nowMonthGold = nowMonthGold;
    }
}
