package com.draralio.sdk.ylad.entity;

import java.io.Serializable;

/** 一个兜底广告源：联盟号（如快手 3001 激励、3002 全屏、3003 信息流、3004 竖版）与其广告位 id */
public class AdBottom implements Serializable {

    private int alli;
    private String psid;

    public int getAlli() {
        return alli;
    }

    public String getPsid() {
        return psid;
    }
}
