/*
 * Holds one long value, hour, with package-private access plus a public getter and setter.
 */
package com.ixrirex.workapp.entity;

public class TaskHourEntity {

    long hour;

    public long getHour() {
        return hour;
    }

    public void setHour(long hour) {
        this.hour = hour;
    }
}
