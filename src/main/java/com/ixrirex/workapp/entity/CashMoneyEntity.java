/*
 * Read-only pair of double amounts, a total and a usable part; with no setters or constructor,
 * both stay 0.0 unless filled by reflection.
 */
package com.ixrirex.workapp.entity;

public class CashMoneyEntity {

    private double totalMoney;
    private double usableCash;

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getUsableCash() {
        return usableCash;
    }

}
