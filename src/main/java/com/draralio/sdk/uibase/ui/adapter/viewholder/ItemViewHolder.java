package com.draralio.sdk.uibase.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * MultiAdapter 中一种数据类型 T 的列表项：创建并绑定 VH。
 */
public abstract class ItemViewHolder<T, VH extends RecyclerView.ViewHolder> {

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type);

    public abstract void onBindViewHolder(VH holder, int position, T data);
}
