/*
 * Top-level report record: common device, app and user fields that ReportParam.getBaseEntity fills
 * for every event, plus one ReportBody with the event-specific payload that YLReport.report
 * attaches through setBody. It implements Serializable, so Java serialization of an entity only
 * succeeds if the attached body is serializable too.
 */
package com.draralio.sdk.report;

import java.io.Serializable;

public class ReportEntity implements Serializable {

    /**
     * Filled from FSDevice.Client.getAccessKey, the same key YLReport puts in the report URL query
     * and ReportParam.getM mixes into the signature.
     */
    private String access_key;
    private String aaid;    //设备ID
    private String oaid; //设备ID
    private String prid; //产品ID
    private String sdk_ver; //sdkVersion
    private String imei; //设备ID
    private String vaid; //设备ID
    /**
     * Set by getBaseEntity in upper case, or to an empty string when no address is available.
     */
    private String mac; //终端设备号

    private String model; //终端型号
    private String uid; //用户ID
    private String brand; //设备品牌
    /**
     * Holds the network detail type id turned into text, for example id 3 becomes "3".
     */
    private String nt; //NT网络类型，联网方式
    private String ver; //客户端版本
    private String udid; //UDID值
    private String event; //埋点类型
    /**
     * Seconds as text, the same value YLReport sends as the URL ts parameter and signs into m.
     */
    private String sn; //	Sn值（时间戳）
    /**
     * Always "2" when built by getBaseEntity.
     */
    private String platform; //平台
    /**
     * Operator id kept as an int, unlike the string-typed network type.
     */
    private int telecom; //运营商

    /**
     * Declared as the base type so any report body subclass can be attached; null until setBody is
     * called.
     */
    private ReportBody body;


    public String getAaid() {
        return aaid;
    }

    public String getAccess_key() {
        return access_key;
    }

    public ReportBody getBody() {
        return body;
    }

    public String getBrand() {
        return brand;
    }

    public String getEvent() {
        return event;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getNt() {
        return nt;
    }

    public String getOaid() {
        return oaid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrid() {
        return prid;
    }

    public String getSdk_ver() {
        return sdk_ver;
    }

    public String getSn() {
        return sn;
    }

    public int getTelecom() {
        return telecom;
    }

    public String getUdid() {
        return udid;
    }

    public String getUid() {
        return uid;
    }

    public String getVaid() {
        return vaid;
    }

    public String getVer() {
        return ver;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public void setBody(ReportBody body) {
        this.body = body;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public void setSdk_ver(String sdk_ver) {
        this.sdk_ver = sdk_ver;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTelecom(int telecom) {
        this.telecom = telecom;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
