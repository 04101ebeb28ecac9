/*
 * Holds the completed-task records for one display, each pairing a user's avatar URL and nickname
 * with a type name and a gold amount. The outer object wraps the list, and each nested record
 * exposes plain getters and setters.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class CarouselWordEntity {

    /**
     * Stays null until setUserRealDoneTaskInfo runs; the setter stores the caller's list reference
     * as is, so later changes to that list show through here.
     */
    private List<UserRealDoneTaskInfoBean> userRealDoneTaskInfo;

    public List<UserRealDoneTaskInfoBean> getUserRealDoneTaskInfo() {
        return userRealDoneTaskInfo;
    }

    public void setUserRealDoneTaskInfo(List<UserRealDoneTaskInfoBean> userRealDoneTaskInfo) {
        this.userRealDoneTaskInfo = userRealDoneTaskInfo;
    }

    /**
     * One record; taskGold is an int that reads 0 when never set, while id is typed Object and
     * accepts any value kind without conversion.
     */
    public static class UserRealDoneTaskInfoBean {

        private String headUrl;
        private Object id;
        private String nickName;
        private int taskGold;
        private String typeName;

        public String getHeadUrl() {
            return headUrl;
        }

        public Object getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public int getTaskGold() {
            return taskGold;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTaskGold(int taskGold) {
            this.taskGold = taskGold;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
