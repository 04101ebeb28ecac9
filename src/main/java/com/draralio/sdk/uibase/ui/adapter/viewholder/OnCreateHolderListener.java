package com.draralio.sdk.uibase.ui.adapter.viewholder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * MultiAdapter 先询问它：getType 返回 -99 以外的值时，由它创建与绑定该位置的列表项。
 */
public interface OnCreateHolderListener {
    int getType(int position);

    RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    /** 返回 true 表示已绑定 */
    boolean onBindHolder(int position, RecyclerView.ViewHolder holder, Object o);
}
