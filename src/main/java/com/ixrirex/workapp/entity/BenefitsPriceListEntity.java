/*
 * Wraps a list of price options. Each option pairs an id and a code with an official price and a
 * user price, both kept as strings, plus an int activity flag and a descriptive text.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class BenefitsPriceListEntity {


    /**
     * The getter returns this same list reference, which is null until set.
     */
    private List<BenefitsPriceBean> equityNormsDOList;

    public List<BenefitsPriceBean> getEquityNormsDOList() {
        return equityNormsDOList;
    }

    public void setEquityNormsDOList(List<BenefitsPriceBean> equityNormsDOList) {
        this.equityNormsDOList = equityNormsDOList;
    }

    public static class BenefitsPriceBean {

        private int id;
        /**
         * Plain int with no boolean helper, so callers must choose the values they test for. It is
         * 0 when unset.
         */
        private int isActivity;
        private String merchantCode;
        /**
         * Both prices are strings, so comparing or subtracting them needs parsing, and nothing
         * here checks that they are numeric.
         */
        private String officialPrice;
        private String productNorms;
        private String userPrice;

        public int getId() {
            return id;
        }

        public int getIsActivity() {
            return isActivity;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public String getOfficialPrice() {
            return officialPrice;
        }

        public String getProductNorms() {
            return productNorms;
        }

        public String getUserPrice() {
            return userPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsActivity(int isActivity) {
            this.isActivity = isActivity;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        public void setOfficialPrice(String officialPrice) {
            this.officialPrice = officialPrice;
        }

        public void setProductNorms(String productNorms) {
            this.productNorms = productNorms;
        }

        public void setUserPrice(String userPrice) {
            this.userPrice = userPrice;
        }
    }
}
