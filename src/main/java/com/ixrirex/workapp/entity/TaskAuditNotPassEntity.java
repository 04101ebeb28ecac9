/*
 * Holds a single string, latestReason, set and read through its accessors with no checks.
 */
package com.ixrirex.workapp.entity;

public class TaskAuditNotPassEntity {
    private String latestReason;

    public String getLatestReason() {
        return latestReason;
    }

    public void setLatestReason(String latestReason) {
        this.latestReason = latestReason;
    }
}
