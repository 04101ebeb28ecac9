package com.draralio.sdk.ylad.entity;

import java.io.Serializable;

/** 引擎请求的一条广告：当前使用的来源联盟号 */
public class YLAdEntity implements Serializable {

    private int alli;

    public int getAlli() {
        return alli;
    }
}
