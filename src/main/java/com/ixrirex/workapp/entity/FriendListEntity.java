/*
 * A total count plus a list of invited friends, each with a numeric user id, an avatar URL, a
 * nickname and an invite time string.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class FriendListEntity {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A record with getters only; its fields are filled by reflection or stay at 0 and null.
     */
    public static class ListBean {

        private int userId;
        private String headUrl;
        private String nickname;
        private String inviteTime;

        public int getUserId() {
            return userId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getInviteTime() {
            return inviteTime;
        }


    }
}
