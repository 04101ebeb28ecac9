/*
 * Wraps one ParameterDOBean that holds gold, minCash and withdrawLimit; getParameterDO returns
 * whatever reference was filled in, or null if none was.
 */
package com.ixrirex.workapp.entity;

public class ParamEntity {


    private ParameterDOBean parameterDO;

    public ParameterDOBean getParameterDO() {
        return parameterDO;
    }

    /**
     * Static nested, so it can exist without a ParamEntity; gold is an int while minCash and
     * withdrawLimit are doubles, so fractional limits such as 0.3 are kept.
     */
    public static class ParameterDOBean {
        private int gold;
        private double minCash;
        private double withdrawLimit;

        public int getGold() {
            return gold;
        }

        public double getMinCash() {
            return minCash;
        }

        public double getWithdrawLimit() {
            return withdrawLimit;
        }

        public void setMinCash(double minCash) {
            this.minCash = minCash;
        }

        public void setWithdrawLimit(double withdrawLimit) {
            this.withdrawLimit = withdrawLimit;
        }
    }
}
