/*
 * Holds a date and a time as strings with a list of WeekTaskState entries, each naming a
 * challenge, its award and a status code. Every member is a plain getter or setter, so nothing
 * checks the format of date, time or award.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class WeekTaskStateEntity {
    private String date;

    public String getDate() {
        return date;
    }

    private String time;
    private List<WeekTaskState> list;

    public List<WeekTaskState> getList() {
        return list;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<WeekTaskState> list) {
        this.list = list;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static class WeekTaskState {

        private String id;
        private String challengeName;
        /**
         * A String, so any numeric use of the award needs it parsed first.
         */
        private String challengeAward;
        /**
         * An int code that reads 0 when unset.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getChallengeName() {
            return challengeName;
        }

        public String getChallengeAward() {
            return challengeAward;
        }

        public int getStatus() {
            return status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setChallengeName(String challengeName) {
            this.challengeName = challengeName;
        }

        public void setChallengeAward(String challengeAward) {
            this.challengeAward = challengeAward;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
