/*
 * Holds invitation statistics as eight strings: counts of invites, registrations, logins, users in
 * progress, finished and expired, plus amounts already credited and still pending.
 */
package com.ixrirex.workapp.entity;

public class InviteStatisticEntity {

    /**
     * Every count and amount is a string, so adding or comparing them requires parsing, and a null
     * value must be handled first.
     */
    private String delayToAccount;
    private String doingCount;
    private String doneCount;
    private String expireCount;
    private String inviteCount;
    private String loginCount;
    private String registerCount;
    /**
     * Paired with delayToAccount above; both are strings, so together they do not form a checked
     * total.
     */
    private String toAccount;

    public String getDelayToAccount() {
        return delayToAccount;
    }

    public String getDoingCount() {
        return doingCount;
    }

    public String getDoneCount() {
        return doneCount;
    }

    public String getExpireCount() {
        return expireCount;
    }

    public String getInviteCount() {
        return inviteCount;
    }

    public String getLoginCount() {
        return loginCount;
    }

    public String getRegisterCount() {
        return registerCount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setDelayToAccount(String delayToAccount) {
        this.delayToAccount = delayToAccount;
    }

    public void setDoingCount(String doingCount) {
        this.doingCount = doingCount;
    }

    public void setDoneCount(String doneCount) {
        this.doneCount = doneCount;
    }

    public void setExpireCount(String expireCount) {
        this.expireCount = expireCount;
    }

    public void setInviteCount(String inviteCount) {
        this.inviteCount = inviteCount;
    }

    public void setLoginCount(String loginCount) {
        this.loginCount = loginCount;
    }

    public void setRegisterCount(String registerCount) {
        this.registerCount = registerCount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }
}
