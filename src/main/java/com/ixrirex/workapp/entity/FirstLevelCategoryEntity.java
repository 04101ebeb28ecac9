/*
 * Holds an authorization flag plus a list of top-level categories, each with an id, a name, a
 * count, a platform id and creation and update timestamps as strings.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class FirstLevelCategoryEntity {

    /**
     * An int flag rather than a boolean; it reads 0 when never set, so callers cannot tell a
     * missing value from an explicit 0.
     */
    private int tbAuthorization;
    private List<OneCategoryBean> oneCategoryDOList;

    public int getTbAuthorization() {
        return tbAuthorization;
    }

    public List<OneCategoryBean> getOneCategoryDOList() {
        return oneCategoryDOList;
    }

    public void setTbAuthorization(int tbAuthorization) {
        this.tbAuthorization = tbAuthorization;
    }

    /**
     * Stores the given list by reference without copying it.
     */
    public void setOneCategoryDOList(List<OneCategoryBean> oneCategoryDOList) {
        this.oneCategoryDOList = oneCategoryDOList;
    }

    /**
     * One category; the setters store values without validation.
     */
    public static class OneCategoryBean {

        private int id;
        private String categoryName;
        /**
         * An int counter that reads 0 when unset.
         */
        private int oneNum;
        /**
         * Stored as a string even though id is an int, so compare it as text.
         */
        private String platformId;
        private String createTime;
        private String updateTime;

        public int getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getOneNum() {
            return oneNum;
        }

        public String getPlatformId() {
            return platformId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setOneNum(int oneNum) {
            this.oneNum = oneNum;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
