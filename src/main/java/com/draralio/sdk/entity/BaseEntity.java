/*
 * Common response envelope carrying a status code, a log id and a message, which the other
 * entities extend.
 */
package com.draralio.sdk.entity;

import android.text.TextUtils;

public class BaseEntity {

    private String code;
    private String logid;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getLogid() {
        return logid;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Compares text, not numbers, and TextUtils.equals is null-safe, so a missing code gives false
     * and "0200" is not OK.
     */
    public boolean isOk() {
        return TextUtils.equals("200", code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
