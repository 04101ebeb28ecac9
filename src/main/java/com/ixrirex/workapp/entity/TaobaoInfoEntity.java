/*
 * Wraps one UserDO holding an int id and a tbNickName string, with getters and setters on both
 * levels.
 */
package com.ixrirex.workapp.entity;

public class TaobaoInfoEntity {


    private UserDO userDO;

    public UserDO getUserDO() {
        return userDO;
    }

    public void setUserDo(UserDO userDO) {
        this.userDO = userDO;
    }

    /**
     * Inner, non-static class, so creating one needs an enclosing TaobaoInfoEntity instance, as in
     * outer.new UserDO().
     */
    public class UserDO {

        private int id;
        private String tbNickName;

        public int getId() {
            return id;
        }

        public String getTbNickName() {
            return tbNickName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTbNickName(String tbNickName) {
            this.tbNickName = tbNickName;
        }
    }
}
