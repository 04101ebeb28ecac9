package com.ixrirex.workapp.eventbus;

/**
 * Posted (EventBus default bus) when the server says the login token is no longer valid
 * (envelope code {@link com.ixrirex.workapp.rxhttp.ResponseParser#CODE_TOKEN_INVALID}); carries the
 * server's message. BaseActivity2.onLogOutEvent toasts it and logs the user out.
 */
public class LogOutEvent {

    private final String msg;

    public LogOutEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
