// Failure answer of the local workapp server: becomes the envelope {"code": code, "msg": msg}
// (HTTP 200 unless httpStatus is set). See WorkappServer for the codes.
package com.ixrirex.server;

public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public final int code;
    public final int httpStatus;

    public ApiError(int code, String msg) {
        this(code, msg, 200);
    }

    public ApiError(int code, String msg, int httpStatus) {
        super(msg);
        this.code = code;
        this.httpStatus = httpStatus;
    }
}
