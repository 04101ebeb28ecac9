/*
 * Holds an invitation code together with two int totals, sumNum and sunCash, through plain getters
 * and setters; nothing here computes or checks the totals, so both read as 0 until set.
 */
package com.ixrirex.workapp.entity;

/**
 * 同时获取 邀请码和总额
 */
public class InviteSumEntity {

    private String invitationCode;
    private int sumNum;
    private int sunCash;

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getSumNum() {
        return sumNum;
    }

    public int getSunCash() {
        return sunCash;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public void setSunCash(int sunCash) {
        this.sunCash = sunCash;
    }
}
