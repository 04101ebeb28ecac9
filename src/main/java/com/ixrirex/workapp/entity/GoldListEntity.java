/*
 * Wraps a total count and a list of GoldListInfo rows; the total is set apart from the list and
 * need not match its size.
 */
package com.ixrirex.workapp.entity;

import java.util.List;

public class GoldListEntity {

    private int total;
    private List<GoldListInfo> list;

    public int getTotal() {
        return total;
    }

    public List<GoldListInfo> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<GoldListInfo> list) {
        this.list = list;
    }
}
