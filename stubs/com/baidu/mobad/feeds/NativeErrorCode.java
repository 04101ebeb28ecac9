// Stand-in for the Baidu Mob ads SDK (not served): error code passed to the native ad failure callback.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED("ad SDK stand-in: no ad"),
    CONFIG_ERROR("config error"),
    INTERNAL_ERROR("internal error"),
    UNKNOWN("unknown");

    private final String message;

    NativeErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** The app only concatenates the code into a log string, so the message is included here. */
    @Override
    public String toString() {
        return name() + " (" + message + ")";
    }
}
