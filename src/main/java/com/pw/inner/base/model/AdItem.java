package com.pw.inner.base.model;

/**
 * One carousel entry: its image and the coins it pays.
 */
public class AdItem {
    public double amount;
    public String imageUrl;
}
