/*
 * A total count alongside a list of commission rows, each with a creation-time string, a double
 * brokerage, a type name and a nickname.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class CommissionListEntity {

    /**
     * Kept apart from the list, so it need not equal list.size(); with getters only, both fields
     * are filled by reflection or stay 0 and null.
     */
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
        private double brokerage;
        private String typeName;
        private String nickname;

        public String getCreateTime() {
            return createTime;
        }

        public double getBrokerage() {
            return brokerage;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
