/*
 * Carries login result fields isH5, referrerId, userId and userStatus as plain values with getters
 * and setters, without checks or derived values.
 */
package com.ixrirex.workapp.entity;

public class LoginEntity {

    private int isH5;
    private String referrerId;
    /**
     * A long, so ids beyond the int range fit; if the id is never set it reads as 0.
     */
    private long userId;
    private int userStatus;

    public int getIsH5() {
        return isH5;
    }

    public String getReferrerId() {
        return referrerId;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setIsH5(int isH5) {
        this.isH5 = isH5;
    }

    public void setReferrerId(String referrerId) {
        this.referrerId = referrerId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
