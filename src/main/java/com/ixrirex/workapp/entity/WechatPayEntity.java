package com.ixrirex.workapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数(用于组装 PayReq)
 */
public class WechatPayEntity {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * 对应 PayReq.packageValue；package 是 Java 关键字，JSON 里的 "package" 也读到这里
     */
    @SerializedName(value = "packagea", alternate = {"package", "packageValue"})
    private String packagea;
    private String noncestr;
    @SerializedName(value = "timeStamp", alternate = {"timestamp"})
    private String timeStamp;
    private String sign;
    /**
     * 商户订单号
     */
    private String outTradeNo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagea() {
        return packagea;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPackagea(String packagea) {
        this.packagea = packagea;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    @Override
    public String toString() {
        return "WechatPayEntity{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packagea='" + packagea + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", sign='" + sign + '\'' +
                ", outTradeNo='" + outTradeNo + '\'' +
                '}';
    }
}
