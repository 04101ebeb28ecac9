/*
 * Plain holder for a crash report body: an error type, exception text, stack text and a long
 * timestamp, each with a plain getter and setter; YLReport's CRASH constant names the "crash"
 * event.
 */
package com.draralio.sdk.report;

public class CrashBody extends ReportBody {

    String type;
    String exception;
    String stack;
    long ts;


    public String getException() {
        return exception;
    }

    public String getStack() {
        return stack;
    }

    public long getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }
}
