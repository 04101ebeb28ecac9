/*
 * Holds a list of AdVideoBean entries and an int sdkAward, each entry carrying an id, a display
 * count, an interval and a state. All members are plain accessors, and the list is null until
 * setList runs.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

/**
 * 描述：观看广告视频
 */

public class WatchAdVideoEntity {

    private List<AdVideoBean> list;
    private int sdkAward;

    public List<AdVideoBean> getList() {
        return list;
    }

    public int getSdkAward() {
        return sdkAward;
    }

    public void setList(List<AdVideoBean> list) {
        this.list = list;
    }

    public void setSdkAward(int sdkAward) {
        this.sdkAward = sdkAward;
    }


    public static class AdVideoBean {

        private int displayNumber;
        private String id;
        /**
         * A boxed Long, so it can be null. Assigning getInterval() to a long unboxes it and throws
         * NullPointerException when the value is null.
         */
        private Long interval;
        private int state;

        public int getDisplayNumber() {
            return displayNumber;
        }

        public String getId() {
            return id;
        }

        public Long getInterval() {
            return interval;
        }

        public int getState() {
            return state;
        }

        public void setDisplayNumber(int displayNumber) {
            this.displayNumber = displayNumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterval(Long interval) {
            this.interval = interval;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
