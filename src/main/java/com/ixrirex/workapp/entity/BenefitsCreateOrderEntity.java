/*
 * Holds an order's remaining time, amount and trade number, with plain accessors and a debug
 * toString.
 */
package com.ixrirex.workapp.entity;

public class BenefitsCreateOrderEntity {

    private long surplusTime;
    private String money;
    private String outTradeNo;

    public String getMoney() {
        return money;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, including the long, and a null field prints as
        // null, giving for example BenefitsCreateOrderEntity{surplusTime='30', money='null',
        // outTradeNo='A1'}.
        return "BenefitsCreateOrderEntity{" +
                "surplusTime='" + surplusTime + '\'' +
                ", money='" + money + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                '}';
    }
}
