/*
 * Holds an int btnCode and a String time, with equality decided by btnCode alone.
 */
package com.ixrirex.workapp.entity;

public class MyCountBean {
    private int btnCode;
    private String time;

    /**
     * Two beans are equal when their btnCode matches, whatever their time: btnCode 3 with two
     * different times counts as one entry, so List.contains or indexOf finds it by btnCode only.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof MyCountBean) {
            MyCountBean temp = (MyCountBean) obj;
            return this.btnCode == temp.getBtnCode();
        } else {
            return false;
        }
    }

    public int getBtnCode() {
        return btnCode;
    }

    public String getTime() {
        return time;
    }

    public void setBtnCode(int btnCode) {
        this.btnCode = btnCode;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
