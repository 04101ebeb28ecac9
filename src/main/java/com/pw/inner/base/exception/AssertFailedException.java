package com.pw.inner.base.exception;

/**
 * A failed argument check of the SDK, with its code.
 */
public class AssertFailedException extends RuntimeException {
    public final int code;

    public AssertFailedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
