/*
 * Wraps a list of invited-user records, each with a reward string, an avatar URL, an invite time,
 * a nickname, a remark and an int status.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class InviteAwardListEntity {


    /**
     * Null until setList is called; the setter keeps the caller's reference.
     */
    private List<UserBeenInvited> list;

    public List<UserBeenInvited> getList() {
        return list;
    }

    public void setList(List<UserBeenInvited> list) {
        this.list = list;
    }

    /**
     * One invited user; the setters do no checks, so any field can be null except status, which
     * reads 0 when unset.
     */
    public static class UserBeenInvited {

        /**
         * The reward is a string, so it can carry formatted text as well as a number.
         */
        private String award;
        private String headUrl;
        private String inviteTime;
        private String nickname;
        private String remark;
        /**
         * A bare int status code with no constants defined here.
         */
        private int status;

        public String getAward() {
            return award;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
