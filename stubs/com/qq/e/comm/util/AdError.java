// Stand-in for the Tencent GDT ad SDK (not served): error value passed to the SDK's failure callbacks.
package com.qq.e.comm.util;

public class AdError {

    private int errorCode;
    private String errorMsg;

    public AdError() {
    }

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", msg=" + errorMsg + "}";
    }
}
