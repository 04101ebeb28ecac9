/*
 * Wraps a list of invited users with their progress: a reward string, an avatar URL, a nickname, a
 * user id, a registration time, and three int condition values.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class InviteFriendListEntity {


    /**
     * Null until setList is called; the setter keeps the caller's reference, not a copy.
     */
    private List<UserBeenInvitedProgress> list;

    public List<UserBeenInvitedProgress> getList() {
        return list;
    }

    public void setList(List<UserBeenInvitedProgress> list) {
        this.list = list;
    }

    /**
     * One invited user; the setters store values without validation.
     */
    public static class UserBeenInvitedProgress {

        private String award;
        private String headUrl;
        private String nickname;
        /**
         * The three conditions are separate int fields that read 0 when unset, so a reader cannot
         * tell an unmet condition from an unset one by the value alone.
         */
        private int conditionOne;
        private int conditionTwo;
        private int conditionThree;
        /**
         * Kept as a string here, while other records in this package store a user id as an int.
         */
        private String userId;
        /**
         * A raw time string; ordering by it requires parsing.
         */
        private String registerTime;

        public String getAward() {
            return award;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }


        public int getConditionOne() {
            return conditionOne;
        }

        public int getConditionTwo() {
            return conditionTwo;
        }

        public int getConditionThree() {
            return conditionThree;
        }


        public String getUserId() {
            return userId;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }


        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setConditionOne(int conditionOne) {
            this.conditionOne = conditionOne;
        }

        public void setConditionTwo(int conditionTwo) {
            this.conditionTwo = conditionTwo;
        }

        public void setConditionThree(int conditionThree) {
            this.conditionThree = conditionThree;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }
    }
}
