/*
 * Holds a list of AmountBean choices, each with an int id, an amount as a String and an int
 * isImmediate code, all through plain accessors.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class WithDrawAmountListEntity {

    private List<AmountBean> list;

    public List<AmountBean> getList() {
        return list;
    }

    public void setList(List<AmountBean> list) {
        this.list = list;
    }

    public static class AmountBean {

        /**
         * Kept as text, so it must be parsed, for example with new BigDecimal(amount), before any
         * arithmetic.
         */
        private String amount;
        private int id;
        private int isImmediate;

        public String getAmount() {
            return amount;
        }

        public int getId() {
            return id;
        }

        public int getIsImmediate() {
            return isImmediate;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsImmediate(int isImmediate) {
            this.isImmediate = isImmediate;
        }
    }
}
