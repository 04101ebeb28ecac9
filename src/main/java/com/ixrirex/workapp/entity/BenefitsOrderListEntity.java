/*
 * Wraps a list of order rows. The setter stores the list reference it is given, and the getter
 * returns that same reference, possibly null. Each row is a flat, mutable record of ids, codes,
 * amount, status and an end time, with one getter and one setter per field and no validation.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class BenefitsOrderListEntity {


    private List<BenefitsOrderBean> orderDOList;

    public List<BenefitsOrderBean> getOrderDOList() {
        return orderDOList;
    }

    public void setOrderDOList(List<BenefitsOrderBean> orderDOList) {
        this.orderDOList = orderDOList;
    }

    public static class BenefitsOrderBean {

        private String chargeAccount;
        /**
         * id, normsId and userId are ints, while every order or trade number is a string, so
         * numeric ids and text references must not be mixed up when matching orders.
         */
        private int id;
        private String merchantOrderId;
        private String merchantProductCode;
        /**
         * The amount is kept as text, so any arithmetic or comparison needs parsing first.
         */
        private String money;
        private int normsId;
        private String outTradeNo;
        /**
         * Stored as a long with no unit fixed here. It is 0 when it was never set.
         */
        private long payEndTime;
        private String skyOrderId;
        /**
         * Status is free-form text, so callers compare string values rather than numeric codes.
         */
        private String status;
        private int userId;

        public String getChargeAccount() {
            return chargeAccount;
        }

        public int getId() {
            return id;
        }

        public String getMerchantOrderId() {
            return merchantOrderId;
        }

        public String getMerchantProductCode() {
            return merchantProductCode;
        }

        public String getMoney() {
            return money;
        }

        public int getNormsId() {
            return normsId;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public long getPayEndTime() {
            return payEndTime;
        }

        public String getSkyOrderId() {
            return skyOrderId;
        }

        public String getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public void setChargeAccount(String chargeAccount) {
            this.chargeAccount = chargeAccount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMerchantOrderId(String merchantOrderId) {
            this.merchantOrderId = merchantOrderId;
        }

        public void setMerchantProductCode(String merchantProductCode) {
            this.merchantProductCode = merchantProductCode;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNormsId(int normsId) {
            this.normsId = normsId;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setPayEndTime(long payEndTime) {
            this.payEndTime = payEndTime;
        }

        public void setSkyOrderId(String skyOrderId) {
            this.skyOrderId = skyOrderId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
