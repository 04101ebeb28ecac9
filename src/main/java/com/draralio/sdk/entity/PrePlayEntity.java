/*
 * Plain holder for a response-shaped record: a data payload kept as one String, plus a log id, a
 * return code and a return message, all Strings that start null and are filled through setters.
 */
package com.draralio.sdk.entity;

public class PrePlayEntity {
    private String data;
    private String logid;
    private String retcode;
    private String retmsg;

    public String getData() {
        return data;
    }

    public String getLogid() {
        return logid;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }
}
