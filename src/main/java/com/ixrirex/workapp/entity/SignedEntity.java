/*
 * Holds a list of strings, a clockContinuation count and a signInStatus that is only read through
 * isTodaySigned.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class SignedEntity {
    private List<String> list;
    private int clockContinuation;
    private int signInStatus;

    public int getClockContinuation() {
        return clockContinuation;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * True for any positive signInStatus, so 1 or 2 both count as signed today while 0 or a
     * negative value does not.
     */
    public boolean isTodaySigned() {
        return signInStatus > 0;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
