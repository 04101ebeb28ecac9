/*
 * Plain holder for an API status report body; all six fields are Strings, including the HTTP code
 * and the timestamp, so any numeric value must be turned into text before it is set.
 */
package com.draralio.sdk.report;

public class ApiBody extends ReportBody {

    /**
     * Fields have package access, so other classes in com.draralio.sdk.report can read and write
     * them without the accessors.
     */
    String api;
    String httpcode;
    String logid;
    String respcode;
    String status;
    String timestamp;

    public String getApi() {
        return api;
    }

    public String getHttpcode() {
        return httpcode;
    }

    public String getLogid() {
        return logid;
    }

    public String getRespcode() {
        return respcode;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setHttpcode(String httpcode) {
        this.httpcode = httpcode;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
