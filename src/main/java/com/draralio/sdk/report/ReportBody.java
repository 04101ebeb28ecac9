package com.draralio.sdk.report;

import java.io.Serializable;

/** 上报事件的内容部分 */
public abstract class ReportBody implements Serializable {

    private String prid;

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }
}
