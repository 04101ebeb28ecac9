/*
 * Carries one public int action; the constructor sets it, and it stays writable.
 */
package com.ixrirex.workapp.eventbus;

public class BindPhoneSuccessEvent {

    public int action;

    public BindPhoneSuccessEvent(int action) {
        this.action = action;
    }

}
