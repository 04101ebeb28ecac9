/*
 * Holds a list of WeekTaskDetail entries, each tracking how many times a user has done a challenge
 * against its required count. The only derived value is isTaskDone(), which compares userTimes
 * with challengeTimes. challengeLimit is stored and printed but takes no part in that check.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class WeekTaskDetailEntity {

    private List<WeekTaskDetail> list;

    public List<WeekTaskDetail> getList() {
        return list;
    }

    public void setList(List<WeekTaskDetail> list) {
        this.list = list;
    }


    public static class WeekTaskDetail {

        private int challengeTimes;
        private int challengeLimit;
        private int userTimes;
        private int image;
        private boolean isTaskDone;
        private String title;

        public int getChallengeTimes() {
            return challengeTimes;
        }

        public int getChallengeLimit() {
            return challengeLimit;
        }

        public int getUserTimes() {
            return userTimes;
        }

        public int getImage() {
            return image;
        }

        public void setChallengeTimes(int challengeTimes) {
            this.challengeTimes = challengeTimes;
        }

        public void setChallengeLimit(int challengeLimit) {
            this.challengeLimit = challengeLimit;
        }

        public void setUserTimes(int userTimes) {
            this.userTimes = userTimes;
        }

        public void setImage(int image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public boolean isTaskDone() {
            // Done once userTimes reaches challengeTimes: 3 of 3 or 4 of 3 gives true, 2 of 3
            // gives false, and a challengeTimes of 0 gives true for any userTimes that is not
            // negative.
            return userTimes >= challengeTimes;
        }

        @Override
        public String toString() {
            // The isTaskDone entry prints the stored field, which is separate from the value
            // isTaskDone() computes. title is not printed.
            return "WeekTaskDetail{" +
                    "challengeTimes=" + challengeTimes +
                    ", challengeLimit=" + challengeLimit +
                    ", userTimes=" + userTimes +
                    ", image=" + image +
                    ", isTaskDone=" + isTaskDone +
                    '}';
        }
    }
}
