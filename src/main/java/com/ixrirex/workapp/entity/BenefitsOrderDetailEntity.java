/*
 * Order detail made of one order record and a list of card entries, each entry holding a number, a
 * password and an expiry. Setters store the object or list reference they are given, and getters
 * return that same reference, so a list changed after it is set is seen through the getter.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class BenefitsOrderDetailEntity {

    /**
     * Null until set. Callers must check it before reading order fields.
     */
    private OrderDetail kaisiOrderDO;
    private List<CardKey> cardDOList;

    public List<CardKey> getCardDOList() {
        return cardDOList;
    }

    public OrderDetail getKaisiOrderDO() {
        return kaisiOrderDO;
    }

    public void setCardDOList(List<CardKey> cardDOList) {
        this.cardDOList = cardDOList;
    }

    public void setKaisiOrderDO(OrderDetail kaisiOrderDO) {
        this.kaisiOrderDO = kaisiOrderDO;
    }

    /**
     * All four fields are free-form strings, and nothing here parses or validates them.
     */
    public static class OrderDetail {

        private String chargeAccount;
        private String merchantOrderId;
        private String productNorms;
        private String useInstruction;

        public String getChargeAccount() {
            return chargeAccount;
        }

        public String getMerchantOrderId() {
            return merchantOrderId;
        }

        public String getProductNorms() {
            return productNorms;
        }

        public String getUseInstruction() {
            return useInstruction;
        }

        public void setChargeAccount(String chargeAccount) {
            this.chargeAccount = chargeAccount;
        }

        public void setMerchantOrderId(String merchantOrderId) {
            this.merchantOrderId = merchantOrderId;
        }

        public void setProductNorms(String productNorms) {
            this.productNorms = productNorms;
        }

        public void setUseInstruction(String useInstruction) {
            this.useInstruction = useInstruction;
        }
    }

    /**
     * The expiry is kept as a string, so any date comparison needs parsing elsewhere. The password
     * is stored and returned exactly as it was set.
     */
    public static class CardKey {

        private String cardNumber;
        private String cardPassword;
        private String expireTime;

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardPassword() {
            return cardPassword;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public void setCardPassword(String cardPassword) {
            this.cardPassword = cardPassword;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
