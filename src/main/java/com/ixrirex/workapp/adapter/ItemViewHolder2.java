/*
 * Minimal RecyclerView view holder that only wraps the given item view and adds no fields or
 * binding logic.
 */
package com.ixrirex.workapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder2 extends RecyclerView.ViewHolder {

    public ItemViewHolder2(View itemView) {
        super(itemView);
    }
}
