package com.ixrirex.workapp.rxhttp;

import java.io.IOException;

/**
 * The server answered with the {"code","msg","data"} envelope but the code is not
 * {@link ResponseParser#CODE_SUCCESS} (or the envelope itself is unusable). Carries the envelope's
 * code and msg; {@link ErrorInfo} exposes them as errorCode / errorMsg.
 */
public class ApiException extends IOException {

    private static final long serialVersionUID = 1L;

    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
