/*
 * Carries one int award type, which the constructor sets and a setter can replace; there is no
 * other state.
 */
package com.ixrirex.workapp.eventbus;

public class RefreshTaskPageEvent {

    private int awardType;

    public RefreshTaskPageEvent(int awardType) {
        this.awardType = awardType;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }
}
