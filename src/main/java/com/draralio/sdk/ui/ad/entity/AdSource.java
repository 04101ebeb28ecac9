/*
 * Describes one ad source by alli code, app id, psid and style. getPsid and getStyle turn null
 * into "" and store it, so AdEntity can pass the psid to AdConfig without a null check. alli
 * defaults to 202, the same value AdEntity.getAdAlli reports while no source is chosen.
 */
package com.draralio.sdk.ui.ad.entity;

import java.io.Serializable;

public class AdSource implements Serializable {
    private int alli = 202;
    private String appid;
    private String psid;
    private String style;

    public int getAlli() {
        return alli;
    }

    public String getAppid() {
        return appid;
    }

    public String getPsid() {
        if (psid == null) {
            psid = "";
        }
        return psid;
    }

    public String getStyle() {
        if (style == null) {
            style = "";
        }
        return style;
    }

    public void setAlli(int alli) {
        this.alli = alli;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public void setStyle(String style) {
        this.style = style;
    }


    @Override
    public String toString() {
        return "AdSource{" +
                "alli=" + alli +
                ", appid='" + appid + '\'' +
                ", psid='" + psid + '\'' +
                '}';
    }
}
