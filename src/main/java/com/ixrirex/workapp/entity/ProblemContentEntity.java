/*
 * Exposes content, tid and title through getters only, so the fields keep null and 0 unless filled
 * by reflection.
 */
package com.ixrirex.workapp.entity;

public class ProblemContentEntity {

    private String content;
    private int tid;
    private String title;

    public String getContent() {
        return content;
    }

    public int getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

}
