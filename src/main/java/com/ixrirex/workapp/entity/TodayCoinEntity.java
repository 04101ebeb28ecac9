/*
 * Holds three int gold counts. Only todayGold has a setter, so the other two read 0 unless they
 * are assigned by some other means.
 */
package com.ixrirex.workapp.entity;

public class TodayCoinEntity {

    private int usableGold;
    private int todayGold;
    private int totalGold;

    public int getUsableGold() {
        return usableGold;
    }

    public int getTodayGold() {
        return todayGold;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTodayGold(int todayGold) {
        this.todayGold = todayGold;
    }
}
