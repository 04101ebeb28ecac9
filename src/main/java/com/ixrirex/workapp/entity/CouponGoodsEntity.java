/*
 * Carries a list of coupon-linked goods, each holding prices, coupon terms, links, seller data and
 * images. The outer object wraps the list, and every field of the nested item has a getter and a
 * setter. Nearly all values, prices included, are kept as strings, so any arithmetic needs parsing
 * first.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class CouponGoodsEntity {

    /**
     * Stays null until setGoodsDOList is called; the setter keeps the given list by reference
     * rather than copying it.
     */
    private List<CouponGoods> goodsDOList;

    public List<CouponGoods> getGoodsDOList() {
        return goodsDOList;
    }

    public void setGoodsDOList(List<CouponGoods> goodsDOList) {
        this.goodsDOList = goodsDOList;
    }

    /**
     * One goods item; the setters do no validation, and each getter returns exactly the stored
     * value, null included.
     */
    public static class CouponGoods {

        /**
         * Price-like values are strings such as "12.50", so sorting or summing needs parsing
         * first, and an empty or null string must be handled before conversion.
         */
        private String actualBuyPrice;
        private String clickUrl;
        private String commissionRate;
        /**
         * The name is used as spelled; getCoupnStartFee and setCoupnStartFee reach this field,
         * which holds the coupon's starting amount as a string.
         */
        private String coupnStartFee;
        private String couponAmount;
        /**
         * Start and end times are kept as raw strings with no parsing here, so comparing them
         * requires converting them to dates first.
         */
        private String couponEndTime;
        private String couponShareUrl;
        private String couponStartTime;
        /**
         * Item and seller ids are strings, so ids longer than an int or long survive unchanged.
         */
        private String itemId;
        private String itemUrl;
        private String nick;
        private String pictUrl;
        private String selfBuyBackMoney;
        private String sellerId;
        private String shareCommissionGold;
        private String title;
        /**
         * An int on each item rather than on the wrapper, so every item in the list carries its
         * own copy of this count.
         */
        private int totalResults;
        private String url;
        /**
         * Stored as a bare int code with no constants defined here, so its meaning lies with the
         * code that reads it; it reads 0 when unset.
         */
        private int userType;
        /**
         * An int count that defaults to 0 when unset.
         */
        private int volume;
        private String zkFinalPrice;
        /**
         * May be null or empty; readers should check before taking an image from it.
         */
        private List<String> smallImages;


        public String getActualBuyPrice() {
            return actualBuyPrice;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public String getCoupnStartFee() {
            return coupnStartFee;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public String getCouponShareUrl() {
            return couponShareUrl;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public String getNick() {
            return nick;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public String getSelfBuyBackMoney() {
            return selfBuyBackMoney;
        }

        public String getSellerId() {
            return sellerId;
        }

        public String getShareCommissionGold() {
            return shareCommissionGold;
        }

        /**
         * Returns the stored list itself, so a caller that changes it changes this item's data
         * too.
         */
        public List<String> getSmallImages() {
            return smallImages;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalResults() {
            return totalResults;
        }

        public String getUrl() {
            return url;
        }

        public int getUserType() {
            return userType;
        }

        public int getVolume() {
            return volume;
        }

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }

        public void setActualBuyPrice(String actualBuyPrice) {
            this.actualBuyPrice = actualBuyPrice;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public void setCoupnStartFee(String coupnStartFee) {
            this.coupnStartFee = coupnStartFee;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public void setCouponShareUrl(String couponShareUrl) {
            this.couponShareUrl = couponShareUrl;
        }

        public void setCouponStartTime(String couponStartTime) {
            this.couponStartTime = couponStartTime;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPictUrl(String pictUrl) {
            this.pictUrl = pictUrl;
        }

        public void setSelfBuyBackMoney(String selfBuyBackMoney) {
            this.selfBuyBackMoney = selfBuyBackMoney;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public void setShareCommissionGold(String shareCommissionGold) {
            this.shareCommissionGold = shareCommissionGold;
        }

        /**
         * Keeps the passed reference; later changes to the caller's list show up in this item.
         */
        public void setSmallImages(List<String> smallImages) {
            this.smallImages = smallImages;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalResults(int totalResults) {
            this.totalResults = totalResults;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setZkFinalPrice(String zkFinalPrice) {
            this.zkFinalPrice = zkFinalPrice;
        }
    }
}
