/*
 * A total count plus a list of income rows, each with a creation time, a remark and an amount.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class IncomeListEntity {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String createTime;
        private String remark;
        /**
         * The amount is a string, so sums or comparisons need parsing, and a null value must be
         * handled first.
         */
        private String cash;

        public String getCash() {
            return cash;
        }


        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }


    }
}
