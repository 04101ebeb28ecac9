/*
 * A total count plus a list of withdrawal records, each holding amounts, a type and state code,
 * timestamps as strings, and both a payout account and a nickname.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class DrawListEntity {

    /**
     * Independent of list.size(); the outer object has getters only, so it is filled by reflection
     * or keeps 0 and null.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }



    /**
     * One withdrawal record; its setters store values without checks.
     */
    public static class ListBean {

        private String updateTime;
        /**
         * A bare int code with no constants defined here; it reads 0 when unset.
         */
        private int withdrawType;
        /**
         * The same withdrawal carries an int here and a string in withdrawAmount, so the two
         * fields need not share units or format.
         */
        private int cash;
        private int userId;
        private String createTime;
        private String remark;
        private int id;
        private String realName;
        private String wxNickname;
        private String withdrawAmount;
        /**
         * A bare int status code; readers map it to text themselves, and it reads 0 when unset.
         */
        private int state;
        /**
         * Sits beside wxNickname and realName, so a record can name more than one payout identity;
         * whichever ones were not supplied stay null.
         */
        private String alipayAccount;

        public String getUpdateTime() {
            return updateTime;
        }

        public int getWithdrawType() {
            return withdrawType;
        }

        public int getCash() {
            return cash;
        }

        public int getUserId() {
            return userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        public int getState() {
            return state;
        }

        public String getAlipayAccount() {
            return alipayAccount;
        }


        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWithdrawType(int withdrawType) {
            this.withdrawType = withdrawType;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setWxNickname(String wxNickname) {
            this.wxNickname = wxNickname;
        }

        public void setWithdrawAmount(String withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setAlipayAccount(String alipayAccount) {
            this.alipayAccount = alipayAccount;
        }
    }
}
