/*
 * Holds a list of TwoCategoryBean records, each with an int id, a twoCategoryName, an int twoNum,
 * and createTime and updateTime kept as strings. The outer class only stores and hands back the
 * list, and the nested beans are plain mutable holders with no checks.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class SecondLevelCategoryEntity {

    private List<TwoCategoryBean> twoCategoryDOList;

    /**
     * Returns the list reference as stored, so a caller's changes to it show up here; null if
     * setTwoCategoryDOList was never called.
     */
    public List<TwoCategoryBean> getTwoCategoryDOList() {
        return twoCategoryDOList;
    }

    public void setTwoCategoryDOList(List<TwoCategoryBean> twoCategoryDOList) {
        this.twoCategoryDOList = twoCategoryDOList;
    }

    /**
     * Static nested, so records can be built without an outer SecondLevelCategoryEntity.
     */
    public static class TwoCategoryBean {
        /**
         * Times stay plain strings, not parsed dates, so comparing them as strings orders them
         * correctly only when all share one fixed-width format.
         */
        private String createTime;
        private int id;
        private String twoCategoryName;
        private int twoNum;
        private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getTwoCategoryName() {
            return twoCategoryName;
        }

        public int getTwoNum() {
            return twoNum;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTwoCategoryName(String twoCategoryName) {
            this.twoCategoryName = twoCategoryName;
        }

        public void setTwoNum(int twoNum) {
            this.twoNum = twoNum;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
