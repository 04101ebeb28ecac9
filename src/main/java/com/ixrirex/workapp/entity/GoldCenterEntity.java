/*
 * Holds two gold amounts, total and usable, as strings.
 */
package com.ixrirex.workapp.entity;

public class GoldCenterEntity {

    /**
     * Kept as strings, so displaying them needs no conversion, but any arithmetic requires
     * parsing.
     */
    private String totalGold;
    private String usableGold;

    public String getTotalGold() {
        return totalGold;
    }

    public String getUsableGold() {
        return usableGold;
    }

    public void setTotalGold(String totalGold) {
        this.totalGold = totalGold;
    }

    public void setUsableGold(String usableGold) {
        this.usableGold = usableGold;
    }
}
