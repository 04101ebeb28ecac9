/*
 * Wraps a product name, a product URL and a list of entries. Each entry carries an id, an int type
 * code, a name and two prompt texts.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class BenefitsTypeListEntity {

    /**
     * Null until set. The getter returns this same reference.
     */
    private List<BenefitsProductTypeBean> equityDOList;
    private String productName;
    private String productUrl;

    public List<BenefitsProductTypeBean> getEquityDOList() {
        return equityDOList;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setEquityDOList(List<BenefitsProductTypeBean> equityDOList) {
        this.equityDOList = equityDOList;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public static class BenefitsProductTypeBean {

        /**
         * Plain int code with no named constants here, so its meaning rests with callers. It is 0
         * when unset.
         */
        private int dockType;
        private String equityName;
        private int id;
        /**
         * Both prompt fields are stored and returned as given, and nothing here checks whether
         * they are empty.
         */
        private String rechargePrompt;
        private String warmPrompt;

        public int getDockType() {
            return dockType;
        }

        public String getEquityName() {
            return equityName;
        }

        public int getId() {
            return id;
        }

        public String getRechargePrompt() {
            return rechargePrompt;
        }

        public String getWarmPrompt() {
            return warmPrompt;
        }

        public void setDockType(int dockType) {
            this.dockType = dockType;
        }

        public void setEquityName(String equityName) {
            this.equityName = equityName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRechargePrompt(String rechargePrompt) {
            this.rechargePrompt = rechargePrompt;
        }

        public void setWarmPrompt(String warmPrompt) {
            this.warmPrompt = warmPrompt;
        }
    }
}
