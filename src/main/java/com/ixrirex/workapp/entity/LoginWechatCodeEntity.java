/*
 * Carries isH5, phone, userId and userStatus as plain values with matching getters and setters,
 * with no checks or logic between them.
 */
package com.ixrirex.workapp.entity;

public class LoginWechatCodeEntity {


    private int isH5;
    /**
     * Stored as an int, so it can hold at most 2147483647 and cannot keep leading zeros or
     * non-digit characters.
     */
    private int phone;
    private long userId;
    private int userStatus;

    public int getIsH5() {
        return isH5;
    }

    public int getPhone() {
        return phone;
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

    public void setPhone(int phone) {
        this.phone = phone;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
